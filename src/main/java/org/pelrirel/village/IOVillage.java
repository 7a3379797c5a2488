/*
 * Runs a libGDX village scene. create() builds the orthographic camera, lights, batches, font and
 * a two-stage gesture input chain, and init() must then be called with a VillageModel to load the
 * background, optional water, buildings and, when animations are on, people. Each render() draws
 * the model list, building labels and tutorial arrows, then advances camera, buildings and people;
 * the first frame after init reports onVillageLoaded to a weakly held IOListener. Taps pick the
 * nearest building by triangle hit, or else the nearest person by sphere hit, and forward them to
 * the listener. View type, province type and animation flags are static, so all instances share
 * them.
 */
package org.pelrirel.village;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.loader.ObjLoader;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Pools;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.pelrirel.village.camera.CameraController;
import org.pelrirel.village.entity.AnimationModel;
import org.pelrirel.village.entity.AnimationsModel;
import org.pelrirel.village.entity.BuildingInfo;
import org.pelrirel.village.entity.BuildingModel;
import org.pelrirel.village.entity.BuildingsModel;
import org.pelrirel.village.entity.VillageModel;
import org.pelrirel.village.input.IOGestureDetector;
import org.pelrirel.village.models.Background;
import org.pelrirel.village.models.Building;
import org.pelrirel.village.models.IOMan;
import org.pelrirel.village.models.IOModelInstance;
import org.pelrirel.village.models.TutArrow;
import org.pelrirel.village.models.Water;
import org.pelrirel.village.platform.AssetsListener;
import org.pelrirel.village.platform.BuildingListener;
import org.pelrirel.village.platform.IOListener;
import org.pelrirel.village.shaders.IOShaderProvider;
import org.pelrirel.village.util.Assets;
import org.pelrirel.village.util.ModelHelper;
import org.pelrirel.village.util.ZipFileHandle;

/**
 * Serves as the libGDX lifecycle listener, as the first gesture listener in the input chain, and
 * as the BuildingListener that receives tint and timer callbacks from each Building it creates.
 */
public class IOVillage implements ApplicationListener, GestureDetector.GestureListener, BuildingListener {
    /**
     * Static, so each new instance replaces the listener that getInputStream uses for every
     * caller.
     */
    private static AssetsListener assetsListener;
    private static final String VILLAGE_ANIMATIONS_PATH = "village/animations_c.json";
    public static final int CAPITAL = 1;
    /**
     * Near and far bracket the scene origin: the camera sits about 2100 units from it, since
     * sqrt(1050² + 1818.675²) ≈ 2100.
     */
    private static final float CAMERA_NEAR = 1200f;
    private static final float CAMERA_FAR = 2500f;
    /**
     * Used as the orthographic viewport height in world units, not as an angle; the width is this
     * times the screen aspect, e.g. 1920x1080 gives 1.777 * 130 ≈ 231.1.
     */
    private static final float FIELD_OF_VIEW = 130f;
    private static final int CAMERA_X = 0;
    /**
     * Y and Z put the camera about 30 degrees above the ground plane, since 1050 / 1818.675 ≈ tan
     * 30°.
     */
    private static final float CAMERA_Y = 1050f;
    private static final float CAMERA_Z = 1818.675f;
    /**
     * View type 101 skips the custom shader, water and people; other values get all three.
     */
    private static int viewType;
    private static int provinceType;
    /**
     * People are drawn and updated only while hasAnimation is set, isAnimationPaused is clear and
     * provinceType equals CAPITAL.
     */
    private static boolean hasAnimation;
    private static boolean isAnimationPaused;
    private static boolean isKingdomsVillage;
    private static boolean shouldShowBuildingsNames;
    private static boolean isLargeImagePack;
    /**
     * While true, update() stops polling asset loading, so people are not created.
     */
    private boolean shouldPausePeopleLoad;
    /**
     * Set at the end of init and cleared by the next render, so onVillageLoaded fires once per
     * init, after a frame has been drawn.
     */
    private boolean isInitialLoadDone;
    /**
     * Set by onTintStart and cleared by onTintEnd; while set, tap ignores both buildings and
     * people.
     */
    private boolean hasTintInProgress;
    /**
     * When set, a building tap is reported from onTintEnd instead of straight away from tap.
     */
    private boolean shouldWaitTint;
    private ShapeRenderer shapeRenderer;
    /**
     * Held weakly so the scene does not keep the listener alive; every caller goes through
     * getIOListener and checks for null.
     */
    private WeakReference<IOListener> IOListenerRef;
    private Model plane;
    private Json json;
    /**
     * Draw and update list: water first when present, then background, then the buildings in
     * sorted order. People are kept apart in their own array.
     */
    private Array<ModelInstance> models;
    private Array<IOMan> people;
    private Array<Building> buildings;
    private Assets assets;
    private ModelBatch modelBatch;
    private Environment environment;
    private BitmapFont font;
    private CameraController camController;
    private BuildingsModel buildingsModel;
    private AnimationsModel animationsModel;
    private InputMultiplexer multiplexer;
    /**
     * Once true, update stops polling assets and does not build people again; resetVillage clears
     * it and dispose sets it.
     */
    private boolean modelsLoaded;
    private Background background;
    private Water water;
    private OrthographicCamera camera;
    private SpriteBatch spriteBatch;
    /**
     * Created lazily by showTutorialArrow.
     */
    private Array<TutArrow> arrows;
    /**
     * Handed to each Building built in addBuilding, so init sets it before initBuildings.
     */
    private String store;

    public static boolean shouldShowBuildingsNames() {
        return shouldShowBuildingsNames;
    }

    public static void setShouldShowBuildingsNames(final boolean shouldShowBuildingsNames) {
        IOVillage.shouldShowBuildingsNames = shouldShowBuildingsNames;
    }

    public static void setIsKingdomsVillage(boolean isKingdomsVillage) {
        IOVillage.isKingdomsVillage = isKingdomsVillage;
    }

    public static void setIsAnimationPaused(boolean isAnimationPaused) {
        IOVillage.isAnimationPaused = isAnimationPaused;
    }

    public static boolean isKingdomsVillage() {
        return isKingdomsVillage;
    }

    public static void setHasAnimation(boolean hasAnimation) {
        IOVillage.hasAnimation = hasAnimation;
    }

    public static int getViewType() {
        return viewType;
    }

    public static int getProvinceType() {
        return provinceType;
    }


    public void setShouldWaitTint(final boolean shouldWaitTint) {
        this.shouldWaitTint = shouldWaitTint;
    }

    public void setIsLargeImagePack(boolean isLargeImagePack) {
        IOVillage.isLargeImagePack = isLargeImagePack;
    }

    public static boolean isLargeImagePack() {
        return isLargeImagePack;
    }

    /**
     * Stores the listener statically before create runs, so getInputStream works once any instance
     * exists.
     */
    public IOVillage(AssetsListener assetsListener_) {
        assetsListener = assetsListener_;
    }

    /**
     * Delegates to the listener passed to the most recent constructor.
     */
    public static InputStream getInputStream(String path) throws IOException {
        return assetsListener.getInputStream(path);
    }

    /**
     * Returns null when no listener was set or the referent has been collected.
     */
    private IOListener getIOListener() {
        return IOListenerRef != null ? IOListenerRef.get() : null;
    }

    public void setIOListener(IOListener listener) {
        IOListenerRef = new WeakReference<>(listener);
    }

    /**
     * Created on first use; dispose nulls it, so a later call builds a fresh Assets.
     */
    private Assets getAssets() {
        if (assets == null) {
            assets = new Assets();
        }
        return assets;
    }

    @Override
    public void create() {
        getAssets().loadTextures();
        createCamera();
        createEnvironment();
        models = new Array<>();
        people = new Array<>();
        buildings = new Array<>();
        spriteBatch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        json = new Json();
        createInputListeners();
        createFont();
        Gdx.gl.glClearColor(0, 0, 0, 1);
    }

    private void createCamera() {
        // The 250x196 size is replaced by setToOrtho below; only near and far survive from this
        // setup.
        camera = new OrthographicCamera(250, 196);
        camera.near = CAMERA_NEAR;
        camera.far = CAMERA_FAR;
        // Width follows the screen aspect so the 130-unit height is never stretched.
        float ratio = (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
        float width = ratio * FIELD_OF_VIEW;
        camera.setToOrtho(false, width, FIELD_OF_VIEW);
        camera.position.set(CAMERA_X, CAMERA_Y, CAMERA_Z);
        camera.lookAt(0, 0, 0);
    }

    private void createEnvironment() {
        // White ambient light plus a white directional light pointing down along (-1, -1, -1).
        final Color ambLight = Color.WHITE;
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, ambLight));
        environment.add(new DirectionalLight().set(ambLight, new Vector3(-1, -1, -1)));
    }

    private void createFont() {
        Texture.TextureFilter minFilter = Texture.TextureFilter.Linear;
        Texture.TextureFilter magFilter = Texture.TextureFilter.Linear;
        FileHandle fontFile = Gdx.files.internal("trebuchet.fnt");
        // The texture is built without mipmaps, so linear filtering is applied to both
        // minification and magnification.
        Texture texture = new Texture(Gdx.files.internal("trebuchet.png"), null, false);
        texture.setFilter(minFilter, magFilter);
        TextureRegion region = new TextureRegion(texture);
        // The font data is read unflipped; the true passed to BitmapFont makes glyph positions use
        // integers.
        BitmapFont.BitmapFontData data = new BitmapFont.BitmapFontData(fontFile, false);
        font = new BitmapFont(data, region, true);
        // The font now owns the texture, so font.dispose in dispose also frees it.
        font.setOwnsTexture(true);
    }

    private void createInputListeners() {
        camController = new CameraController(camera);
        // Order matters: this scene's detector sees gestures first. Its pan, zoom and pinch
        // handlers return false, as does tap on a miss, so those gestures fall through to the
        // camera controller's detector.
        multiplexer = new InputMultiplexer(new IOGestureDetector(this),
                new IOGestureDetector(camController));
        Gdx.input.setInputProcessor(multiplexer);
        ((AndroidInput) Gdx.input).setKeyboardAvailable(false);
    }

    public void setTouchLocked(boolean locked) {
        // A null processor drops all input until unlocked; the same multiplexer is restored
        // afterwards.
        Gdx.input.setInputProcessor(locked ? null : multiplexer);
    }

    private void clearArrows() {
        if (arrows != null && arrows.size > 0) {
            arrows.clear();
        }
    }

    public void init(VillageModel model, String store) {
        // Texture soft-clear and reload come first. resetVillage then disposes the previous
        // buildings, water and batch while viewType still holds the old value, which decides
        // whether models are unloaded.
        getAssets().softClear();
        getAssets().loadTextures();
        resetVillage();
        viewType = model.getView();
        hasAnimation = model.hasAnimations();
        provinceType = model.getVillageType();
        if (plane != null) {
            plane.dispose();
        }
        // One shared plane model serves the background and every building, so it is replaced
        // before either is built.
        plane = ModelHelper.getOneOnOnePlane();
        if (viewType != 101) {
            // Replaces the batch that resetVillage disposed; the IOShaderProvider is used only
            // when the view type is not 101.
            modelBatch = new ModelBatch(null, new IOShaderProvider(), null);
            ModelLoader waterModelLoader = new ObjLoader(null);
            if (viewType == 12) {
                // The water type is chosen from the background id, and its mesh is loaded from
                // water/<path>.obj.
                Water.WaterType waterType = Water.getWaterType(model.getBackground());
                Model waterModel = waterModelLoader
                        .loadModel(((AndroidFiles) Gdx.files).internal(String
                                .format("water/%s.obj", waterType.path())));
                water = new Water(waterType, waterModel, getAssets());
            } else {
                Water.WaterType waterType = Water.getWaterType(model.getBackground());
                Model waterModel = waterModelLoader
                        .loadModel(((AndroidFiles) Gdx.files).internal(String
                                .format("water/%s.obj", waterType.path())));
                water = new Water(waterType, waterModel, getAssets());
            }
            // Added before the background so water is drawn first.
            models.add(water);
        } else {
            modelBatch = new ModelBatch(null, null, null);
        }
        if (background != null) {
            background.dispose();
        }
        background = new Background(plane, model.getBackground());
        models.add(background);
        // Must be set before initBuildings, because every Building receives it.
        this.store = store;
        initBuildings(model.getBuildings());

        if (hasAnimation && viewType != 101) {
            // Only the animation description and a queued model load happen here. The people
            // themselves are created later in update, once the assets finish loading.
            String animationJson = new ZipFileHandle(VILLAGE_ANIMATIONS_PATH).readString();
            animationsModel = json.fromJson(AnimationsModel.class, animationJson);
            getAssets().loadModels(viewType);
        }
        isInitialLoadDone = true;
    }

    private void initBuildings(List<BuildingInfo> buildingsInfos) {
        // Parses the building templates once per init; addBuilding and updateBuildings both look
        // up ids in this table.
        buildingsModel = json.fromJson(BuildingsModel.class, new ZipFileHandle("village/buildings.json"));
        for (BuildingInfo buildingsInfo : buildingsInfos) {
            addBuilding(buildingsInfo);
        }
        updateVisibleBuildings();
    }

    /**
     * Looks up the template for the info's id. Id 82 with no entry falls back to the template for
     * 27, and any other unknown id is skipped. The template held in buildingsModel is updated with
     * the info before a Building is built from it.
     */
    private void addBuilding(BuildingInfo buildingsInfo) {
        int buildingIndex = buildingsInfo.getId();
        BuildingModel buildingModel = buildingsModel.getBuildings().get(buildingIndex);
        if (buildingModel == null && buildingIndex == 82) {
            buildingModel = buildingsModel.getBuildings().get(27);
        } else if (buildingModel == null) {
            return;
        }
        buildingModel.update(buildingsInfo);
        Building building = new Building(plane, this, buildingModel, getAssets(), store);
        buildings.add(building);
    }

    /**
     * Reconciles live buildings with new infos. A match updates the building and removes that info
     * from the received list; a building with no match is removed and disposed; leftover infos
     * become new buildings. Example: buildings {3, 5}, infos {5, 7}. Building 3 finds no match and
     * reaches the last index, so it is removed. Building 5 matches and infos shrinks to {7}. Then
     * 7 is added.
     */
    private void updateBuildings(List<BuildingInfo> buildingsInfos) {
        for (Iterator<Building> iterator = buildings.iterator(); iterator.hasNext(); ) {
            Building b = iterator.next();
            // An empty info list removes every building.
            if (buildingsInfos.isEmpty()) {
                models.removeValue(b, true);
                b.dispose();
                iterator.remove();
            } else {
                for (int i = 0; i < buildingsInfos.size(); i++) {
                    BuildingInfo info = buildingsInfos.get(i);
                    if (info.getId() == b.getId()) {
                        BuildingModel buildingModel = buildingsModel.getBuildings().get(info.getId());
                        if (buildingModel == null && info.getId() == 82) {
                            buildingModel = buildingsModel.getBuildings().get(27);
                        }
                        buildingModel.update(info);
                        b.updateInfo(buildingModel);
                        buildingsInfos.remove(info);
                        break;
                    }
                    // Reaching the last index without a match means no info names this building.
                    if (i == buildingsInfos.size() - 1) {
                        models.removeValue(b, true);
                        b.dispose();
                        iterator.remove();
                    }
                }
            }
        }

        for (BuildingInfo buildingsInfo : buildingsInfos) {
            addBuilding(buildingsInfo);
        }
        updateVisibleBuildings();
    }

    /**
     * Sorts the buildings, then removes every Building from models and appends them again in
     * sorted order. Draw order follows the sort, and water and background stay ahead of the
     * buildings.
     */
    private void updateVisibleBuildings() {
        buildings.sort();
        for (Iterator<ModelInstance> iterator = models.iterator(); iterator.hasNext(); ) {
            ModelInstance p = iterator.next();
            if (p instanceof Building) {
                iterator.remove();
            }
        }
        models.addAll(buildings);
    }

    private void updateWater(String backgroundId) {
        // No water exists for view type 101, so background changes there only affect the
        // background.
        if (water == null) {
            return;
        }
        Water.WaterType waterType = Water.getWaterType(backgroundId);
        // The model is reloaded only when the background maps to a different water type.
        if (waterType == water.getType()) {
            return;
        }
        Water oldWater = water;
        String path = String.format("water/%s.obj", waterType.path());
        ModelLoader waterModelLoader = new ObjLoader(null);
        Model waterModel = waterModelLoader.loadModel(((AndroidFiles) Gdx.files).internal(path));
        water = new Water(waterType, waterModel, getAssets());
        models.removeValue(oldWater, true);
        // Inserted at index 0 so water keeps drawing before everything else. The old water is
        // disposed only after it has left the list.
        models.insert(0, water);
        oldWater.dispose();
    }

    public boolean updateView(VillageModel model) {
        // Returns false before init has created a background. Only province type, background,
        // water and buildings change here; view type and animation data stay as init set them.
        if (background == null) {
            return false;
        }
        provinceType = model.getVillageType();
        background.update(model.getBackground());
        updateWater(model.getBackground());
        updateBuildings(model.getBuildings());
        return true;
    }

    public void clearBuildingsNames() {
        if (buildings != null) {
            for (Building building : buildings) {
                building.setBuildingName(null);
            }
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        draw();
        float deltaTime = Gdx.graphics.getDeltaTime();
        // Gaps over one second, e.g. 4.2 s after returning from the background, are replaced by
        // 0.03 s so animations do not jump.
        deltaTime = deltaTime > 1 ? .03f : deltaTime;
        update(deltaTime);
        if (isInitialLoadDone) {
            isInitialLoadDone = false;
            IOListener ioListener = getIOListener();
            if (ioListener != null) {
                ioListener.onVillageLoaded();
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // The width and height arguments are ignored in favour of the current graphics size.
        // Camera bounds are recalculated for the new viewport.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.update();
        camController.calculateBounds();
    }

    @Override
    public void pause() {
        // Clears arrows and stops camera motion, then draws one frame.
        clearArrows();
        camController.onPause();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        draw();
    }

    private void draw() {
        // Nothing is drawn until init has created a model batch.
        if (modelBatch != null) {
            modelBatch.begin(camera);
            for (ModelInstance p : models) {
                if (p instanceof Building) {
                    // Buildings are drawn only while their isVisible flag is set. Other instances
                    // in models are always drawn.
                    if (((Building) p).isVisible) {
                        modelBatch.render(p, environment);
                    }
                } else {
                    modelBatch.render(p, environment);
                }
            }
            // Same condition update uses, so people are neither drawn nor moved in other cases.
            if (!isAnimationPaused && hasAnimation
                    && provinceType == CAPITAL) {
                for (IOMan m : people) {
                    if (m.isVisible) {
                        modelBatch.render(m, environment);
                    }
                }
            }
            modelBatch.end();
            // Labels are drawn after modelBatch.end through the sprite batch and shape renderer.
            // An exception is only logged, so a failing label does not stop the frame.
            if (font != null) {
                try {
                    for (Building b : buildings) {
                        b.draw2d(camera, spriteBatch, font, shapeRenderer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (arrows != null && arrows.size > 0) {
                for (TutArrow arrow : arrows) {
                    if (arrow != null) {
                        arrow.draw(camera, modelBatch);
                    }
                }
            }
        }
    }

    /**
     * Tests only the instance's origin point against the frustum, so a person whose origin is off
     * screen counts as hidden. The pooled vector goes back to the pool afterwards.
     */
    private boolean isVisible(final Camera cam, final ModelInstance instance) {
        Vector3 position = Pools.get(Vector3.class).obtain();
        if (position == null) {
            return true;
        }
        instance.transform.getTranslation(position);
        boolean visible = cam.frustum.pointInFrustum(position);
        Pools.free(position);
        return visible;
    }

    /**
     * Tests a box centred on the building's translation, sized by its bounding box dimensions. If
     * an exception occurs it returns true, so the building counts as visible.
     */
    private boolean isBuildingVisible(final Camera cam,
                                      final Building instance) {
        boolean visible = true;
        try {
            Vector3 position = Pools.get(Vector3.class).obtain();
            Vector3 dimensions = Pools.get(Vector3.class).obtain();
            if (dimensions == null || position == null) {
                freeFromPool(position);
                freeFromPool(dimensions);
                return true;
            }
            instance.transform.getTranslation(position);
            BoundingBox boundingBox = instance.calculateBoundingBox();
            visible = cam.frustum.boundsInFrustum(position, boundingBox.getDimensions(dimensions));
            Pools.free(position);
            Pools.free(dimensions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return visible;
    }

    private void freeFromPool(Object object) {
        if (object != null) {
            Pools.free(object);
        }
    }


    private void update(float delta) {
        // Polls asset loading each frame until it reports done, then builds the people exactly
        // once.
        if (!modelsLoaded && !shouldPausePeopleLoad && Assets.isLoaded()
                && getAssets().update()) {
            modelsLoaded = true;
            addModels();
        }
        camController.update(delta);
        for (ModelInstance p : models) {
            if (p instanceof Building) {
                Building building = (Building) p;
                // Buildings get a frustum result each frame; other IOModelInstance entries, such
                // as water and background, are always updated as visible.
                building.update(delta, isBuildingVisible(camera, building));
            } else if (p instanceof IOModelInstance) {
                ((IOModelInstance) p).update(delta, true);
            }
        }
        if (hasAnimation && !isAnimationPaused && provinceType == CAPITAL) {
            for (IOMan p : people) {
                p.update(delta, isVisible(camera, p));
            }
        }
    }

    private void addModels() {
        // Nothing to create when init skipped the animations.
        if (animationsModel == null) {
            return;
        }
        for (AnimationModel entry : animationsModel.getAnimations()) {
            if (Assets.isLoaded()) {
                Model model = getAssets().getModel(entry.getType());
                // Entries whose model type is not loaded get no person.
                if (model != null) {
                    IOMan man = new IOMan(model, entry, getAssets());
                    people.add(man);
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Setting this first keeps update from creating people during teardown.
        modelsLoaded = true;
        clearArrows();
        resetVillage();
        getAssets().clear();
        assets = null;
        if (background != null) {
            background.dispose();
        }
        if (font != null) {
            font.dispose();
            font = null;
        }
        if (modelBatch != null) {
            modelBatch.dispose();
        }
        if (spriteBatch != null) {
            spriteBatch.dispose();
            spriteBatch = null;
        }
        if (shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
        if (plane != null) {
            plane.dispose();
            plane = null;
        }
        // The listener is told before the reference is cleared, so later callbacks find no
        // listener.
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.willDispose();
            IOListenerRef.clear();
        }
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        // Buildings win over people. A building that is not clickable, or any tint in progress,
        // falls through to the person check.
        Building building = getBuildingId(x, y);
        if (building != null && !building.isNotClickable() && !hasTintInProgress) {
            building.click();
            // With shouldWaitTint set, the building id is reported later from onTintEnd.
            if (!shouldWaitTint) {
                onBuildingTap(building.getId());
            }
            // Returning true consumes the tap, so the camera controller does not see it.
            return true;
        }
        IOMan ioMan = getIOMan(x, y);
        if (ioMan != null && !hasTintInProgress) {
            onManTap(ioMan.getType());
            return true;
        }
        return false;
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean zoom(float initialDistance, float distance) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
                         Vector2 pointer1, Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {

    }

    /**
     * Returns the hit building itself. Among buildings whose triangles the pick ray hits, it keeps
     * the one whose origin is nearest the ray origin by squared distance. Example: after a hit at
     * distance² 400, a building at 900 is skipped without the triangle test.
     */
    private Building getBuildingId(float x, float y) {
        if (buildings == null || buildings.size == 0) {
            return null;
        }
        Ray pickRay = camera.getPickRay(x, y);
        Building closest = null;
        // A value of -1 means no hit yet, so the first building is always tested.
        float best = -1f;
        Vector3 pos = new Vector3();
        for (int i = 0; i < buildings.size; ++i) {
            Building instance = buildings.get(i);
            instance.transform.getTranslation(pos);
            float distToRay = pickRay.origin.dst2(pos);
            if (best >= 0 && distToRay > best) {
                continue;
            }
            if (Intersector.intersectRayTriangles(pickRay, instance.getTriangles(), null)) {
                best = distToRay;
                closest = instance;
            }
        }
        return closest;
    }

    /**
     * Same nearest-hit search as the building picker, but each person is tested as a sphere around
     * its origin with its own radius.
     */
    private IOMan getIOMan(float x, float y) {
        if (people == null || people.size == 0) {
            return null;
        }
        Ray pickRay = camera.getPickRay(x, y);
        IOMan closest = null;
        float best = -1f;
        Vector3 pos = new Vector3();
        for (int i = 0; i < people.size; ++i) {
            IOMan instance = people.get(i);
            instance.transform.getTranslation(pos);
            float distToRay = pickRay.origin.dst2(pos);
            if (best >= 0 && distToRay > best) {
                continue;
            }
            if (Intersector.intersectRaySphere(pickRay, pos, instance.getRadius(), null)) {
                best = distToRay;
                closest = instance;
            }
        }
        return closest;
    }

    public void onBuildingTap(int buildingId) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.onBuildingTap(buildingId);
        }
    }

    private void onManTap(String manType) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.onManTap(manType);
        }
    }

    private void resetVillage() {
        if (models != null) {
            models.clear();
        }
        if (people != null) {
            people.clear();
        }
        // Uses the current viewType; init calls this before assigning the new one, so the check
        // follows the previous view.
        if (viewType != 101 && Assets.isLoaded()) {
            getAssets().unloadModels();
        }
        modelsLoaded = false;
        // Dropping the animation data makes addModels a no-op until the next init reloads it.
        if (animationsModel != null) {
            animationsModel = null;
        }
        if (water != null) {
            water.dispose();
            water = null;
        }
        if (buildings != null) {
            // Buildings are popped and disposed one by one, leaving the array empty for the next
            // init.
            while (buildings.size > 0) {
                Building b = buildings.pop();
                b.dispose();
            }
        }
        if (modelBatch != null) {
            modelBatch.dispose();
        }
        ModelHelper.dispose();
    }

    @Override
    public void onTintStart(int buildingId) {
        hasTintInProgress = true;
    }

    @Override
    public void onTintEnd(int buildingId) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            hasTintInProgress = false;
            if (shouldWaitTint) {
                onBuildingTap(buildingId);
            }
            ioListener.onTintEnd();
        }
    }

    @Override
    public void onTimerFinished(int buildingId, boolean showLongAnimation) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            ioListener.onBuildingTimerFinished(buildingId, showLongAnimation);
        }
    }

    @Override
    public Texture requestBuildingName(final int id, final int state) {
        IOListener ioListener = getIOListener();
        if (ioListener != null) {
            return ioListener.requestBuildingName(id, state);
        }
        return null;
    }

    public void setShouldPausePeopleLoad(boolean shouldPausePeopleLoad) {
        this.shouldPausePeopleLoad = shouldPausePeopleLoad;
    }

    public boolean hasTintInProgress() {
        return hasTintInProgress;
    }

    public void onBackground() {
        // Same clean-up as pause, but no frame is drawn.
        clearArrows();
        if (camController != null) {
            camController.onPause();
        }
    }

    /**
     * Ids are matched in the order of the buildings array, not the argument order, so the camera
     * scrolls to the first matching building in sorted order. Each arrow is told whether more than
     * one id was given.
     */
    public void showTutorialArrow(Integer... ids) {
        // No ids, or a first id of 0, clears the arrows.
        if (ids.length == 0 || ids[0] == 0) {
            clearArrows();
            return;
        }
        if (arrows == null) {
            // An ordered array with an initial capacity of 3.
            arrows = new Array<>(true, 3);
        }
        int id;
        List<Integer> buildingIds = new ArrayList<>(ids.length);
        for (int i = 0; i < ids.length; i++) {
            id = ids[i];
            buildingIds.add(id);
        }
        // When the count matches, the existing arrows are retargeted instead of rebuilt.
        if (arrows.size == ids.length) {
            int counter = 0;
            boolean wasFocused = false;
            for (Iterator<Building> iterator = buildings.iterator(); iterator.hasNext(); ) {
                Building building = iterator.next();
                if (buildingIds.contains(building.getId())) {
                    arrows.get(counter).setTarget(building, ids.length > 1);
                    counter++;
                    // Removes by value via the Integer cast, not by index, so each id is consumed
                    // once.
                    buildingIds.remove((Integer) building.getId());
                    if (!wasFocused) {
                        camController.setAutoScrollTarget(building);
                        wasFocused = true;
                    }
                    if (buildingIds.isEmpty()) {
                        break;
                    }
                }
            }
        } else {
            // Otherwise the old arrows are cleared, and one new arrow is created for each building
            // that matches.
            clearArrows();
            boolean wasFocused = false;
            for (Iterator<Building> iterator = buildings.iterator(); iterator.hasNext(); ) {
                Building building = iterator.next();
                if (buildingIds.contains(building.getId())) {
                    arrows.add(new TutArrow(building, getAssets(), ids.length > 1));
                    buildingIds.remove((Integer) building.getId());
                    if (!wasFocused) {
                        camController.setAutoScrollTarget(building);
                        wasFocused = true;
                    }
                    if (buildingIds.isEmpty()) {
                        break;
                    }
                }
            }
        }
    }
}

/*
 * Renders one village building as a textured, tilted quad in a 3D scene, with a 2D level badge,
 * countdown timers and a name label drawn over it. The constructor loads the image from the stage
 * archive first, because placement, node scale and the overlay matrices all read the texture size.
 * It then derives the instance transform, the badge, timer and name matrices and the touch
 * triangles from that transform. updateInfo refreshes the same state from a newer model and
 * reloads the image when stage or image name change. Each frame, update checks the timers against
 * the clock and drives the click tint, and draw2d then paints the overlays; tmpMat is scratch
 * space shared by every draw helper and by updateTransform.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.graphics.Camera;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.BuildingModel;
import org.pelrirel.village.platform.BuildingListener;
import org.pelrirel.village.util.Assets;
import org.pelrirel.village.util.ZipFileHandle;

/**
 * Sorted by z through compareTo, and owns its image texture, which dispose releases.
 */
public class Building extends ModelInstance implements Disposable,
		Comparable<Building> {

	/**
	 * Building type ids compared against the model's building type id; the numbering has gaps and
	 * is not in declaration order, GREAT_TEMPLE being 80.
	 */
	public static final int LUMBER_MILL = 1;
	public static final int IRON_MINE = 2;
	public static final int STONE_QUARRY = 3;
	public static final int DEPOT_STATION = 4;
	public static final int HOUSES = 5;
	public static final int FARMS = 6;
	public static final int UNIVERSITY = 7;
	public static final int ECONOMY_SCIENCE_ACADEMY = 8;
	public static final int SQUARE = 9;
	public static final int MARKET = 10;
	public static final int COLONIAL_ADMINISTRATION = 11;
	public static final int PALACE = 12;
	private static final int HEADQUARTERS = 13;
	private static final int GUBERNATORIAL_OFFICE = 14;
	public static final int TRADE_ROUTE = 15;
	public static final int MONUMENT = 16;
	public static final int MILITARY_UNIVERSITY = 20;
	public static final int MILITARY_SCIENCE_ACADEMY = 21;
	public static final int BARRACKS_INFANTRY = 22;
	public static final int BARRACKS_SHOOTING_RANGE = 23;
	public static final int BARRACKS_CAVALRY = 24;
	public static final int SPY_ACADEMY = 25;
	public static final int SIEGE_WEAPONS = 26;
	public static final int FORTRESS = 27;

	public static final int MILITARY_CAMP = 34;

	public static final int IMPERIAL_ROADS_TOP_LEFT = 41;
	public static final int IMPERIAL_ROADS_TOP_RIGHT = 42;
	public static final int IMPERIAL_ROADS_BOTTOM_RIGHT = 43;
	public static final int IMPERIAL_ROADS_BOTTOM_LEFT = 44;

	public static final int FORTRESS_IN_RALLY_POINT = 82;

	public static final int TOWN_HALL = 90;
	public static final int BANK = 91;
	public static final int TEMPLE = 92;
	public static final int TAVERN = 93;
	public static final int WONDERS = 94;
	public static final int GREAT_TEMPLE = 80;
	public static final int ELVETOR = 155;
	public static final int FORGE = 156;
	public static final int CAVES_OF_CONQUEST = 157;

	/**
	 * World units per image pixel, applied to texture width and height: a 1000 px wide image
	 * becomes 125 units wide at phone scale and 100 at tablet scale.
	 */
	private static final float SCALE_PHONE = 0.125f;
	private static final float SCALE_TABLET = 0.1f;
	/**
	 * Badge size in badge-local units; levelTransform scales these by the text scale, so 125
	 * becomes 5 world units at 0.04.
	 */
	private static final float BADGE_WIDTH = 125f;
	private static final float BADGE_HEIGHT = 185f;

	private static final float TEXT_SCALE = 0.04f;
	private static final float TEXT_SCALE_AR = 0.05f;

	private static final float ICON_SIZE = 27.272728f;

	private static final Color ORANGE = new Color(1f, 0.6745098f, 0.24705882f,
			1f);
	private static final Color RECT_COLOR = new Color(0f, 0f, 0f, 0.6f);

	/**
	 * Timer backdrop size in timer-local units, scaled by TIMER_SCALE, so the 192.7 wide rectangle
	 * covers about 10.6 world units.
	 */
	private static final float RECT_WIDTH = 192.72728f;
	private static final float RECT_HEIGHT = 47.272724f;

	/**
	 * Tilt in degrees about the X axis, applied to the instance transform of every building in
	 * initTransform.
	 */
	private static final float ANGLE = -30f;

	private static final float TIMER_SCALE = 0.055f;

	public static final float TIMERS_Y_OFFSET = 0.1f;

	/**
	 * Icon x in timer-local units; the backdrop starts at -113.36, so the 27.27 wide icon sits
	 * just inside its left edge.
	 */
	private static final float ICON_X_OFFSET = -105.45455f;

	/**
	 * Multiplying currentTimeMillis by this and casting to long truncates to whole epoch seconds,
	 * the unit of both timer end fields.
	 */
	public static final double MILLIS_TO_SEC = 1 / 1000d;

	private static final float BADGE_AR_WIDTH = 83.99999f;
	private static final float BADGE_AR_HEIGHT = 83.99999f;

	public static final boolean DEBUG = false;

	private static final Color BADGE_COLOR_DEFAULT = new Color(0xfdd887ff);
	private static final Color BADGE_COLOR_BLUE = new Color(0x56b7b9ff);
	private static final Color BADGE_COLOR_DARK = new Color(0x494334ff);

	/**
	 * Current brightness of the click effect; updateTint copies it into the first material's
	 * diffuse color on each frame the effect runs.
	 */
	private final Color tint = new Color(1f, 1f, 1f, 1f);
	
	/**
	 * Signed rate of tint change per second: negative darkens, positive brightens; updateTint
	 * flips it at 0.5 and at 1.
	 */
	private float CLICK_EFFECT_SPEED = -3f;

	/**
	 * Overwritten by update on each call; draw2d draws nothing while it is false.
	 */
	public boolean isVisible;

    /**
     * Returns the x of the name texture's left edge relative to the badge origin. For a 100 wide
     * name, MARKET gets -30, LUMBER_MILL gets -70 and a type in the last branch gets -50, which
     * centers it. A BANK above level 0 uses the same right-shifted rule as LUMBER_MILL.
     */
    public static float getNamePosition(float nameWidth, int id, int level) {
        float namePosition;
        if (id == Building.MARKET || id == Building.BARRACKS_INFANTRY || id == Building.TAVERN
                || id == Building.BARRACKS_CAVALRY || id == Building.SPY_ACADEMY) {
            namePosition = -30;
        } else if (id == Building.LUMBER_MILL || id == Building.ELVETOR || id == Building.TOWN_HALL) {
            namePosition = -nameWidth + 30;
        } else if (id == Building.BANK && level > 0) {
            namePosition = -nameWidth + 30;
        } else {
            namePosition = -nameWidth * 0.5f;
        }
        return namePosition;
    }

	/**
	 * World-space positions of two triangles, 18 floats, for hit testing; recomputed from the
	 * current transform on each updateTransform, and getTriangles hands out this same array.
	 */
	private float[] touchTriangles;

	private Quaternion rotation;
	private Assets assets;

	private BuildingListener listener;
	private Texture texture;

	private String img;
	private int stage;
	private int level;
	private String levelText;

	private int id;

	private Texture buildingName;

	private boolean isNotClickable;

	/**
	 * Absolute epoch second when the build ends; only read while hasBuildTimer is true.
	 */
	private long buildEndSec;
	private boolean hasBuildTimer;

	private long researchEndSec;
	private boolean hasResearchTimer;

	/**
	 * Fixed for the building's lifetime; updateInfo reuses it when the image changes.
	 */
	private final float IMG_SCALE;
	

	private Vector3 position;

	private Matrix4 levelTransform;
	private Matrix4 timerTransform;
	private Matrix4 nameTransform;
	private Matrix4 tmpMat;
	private GlyphLayout glyph;

	private BoundingBox boundingBox;

	private boolean hasClickEffect;
	private Color badgeColor;

	/**
	 * The instance transform keeps unit scale because the image size goes on the node scale, so
	 * the overlay matrices built from transform are not stretched by the image.
	 */
	private static final Vector3 SCALE1 = new Vector3(1f, 1f, 1f);

	/**
	 * A unit square centered on the origin in the z = 0 plane, split into two triangles;
	 * calculateTouchTriangles maps it through the touch and instance transforms.
	 */
	private static final float[] TRIANGLES = {

	-0.5f, -0.5f, 0f,

	0.5f, 0.5f, 0f,

	-0.5f, 0.5f, 0f,

	-0.5f, -0.5f, 0f,

	0.5f, -0.5f, 0f,

	0.5f, 0.5f, 0f };

	public Building(Model model, BuildingListener listener,
			BuildingModel buildingModel, Assets assets, String villageName) {
		super(model);

		this.assets = assets;
		this.listener = listener;

	    img = buildingModel.getImg();
        stage = buildingModel.getStage();
        level = buildingModel.getLevel();
        levelText = String.valueOf(level);

		id = buildingModel.getBuildingTypeId();

		buildingName = buildingModel.getBuildingName();
		isNotClickable = buildingModel.isNotClickable();

		// Remaining seconds plus the current epoch second: 90 seconds left at second 1000 gives an
		// end of 1090.
		buildEndSec = buildingModel.getBuildTimeLeft()
				+ (long) (System.currentTimeMillis() * MILLIS_TO_SEC);
		// Zero or a negative time left leaves the timer off, and the end value is then ignored.
		hasBuildTimer = buildingModel.getBuildTimeLeft() > 0;

		researchEndSec = buildingModel.getResearchTimeLeft()
				+ (long) (System.currentTimeMillis() * MILLIS_TO_SEC);
		hasResearchTimer = buildingModel.getResearchTimeLeft() > 0;

		// IMG_SCALE is final, so every branch below must assign it exactly once. For example an
		// ELVETOR in view type 101 with the large image pack gets 0.15 + 0.05 = 0.20.
		if (villageName.equals("POCKET_KINGDOMS_MBC")) {
			if (IOVillage.isLargeImagePack()) {
				IMG_SCALE = SCALE_TABLET;
			} else {
				float sc = SCALE_PHONE;

				if (buildingModel.getBuildingTypeId() == Building.ELVETOR) {
					sc += 0.025f;
				}

				IMG_SCALE = sc;
			}
		} else {
		    int viewType = IOVillage.getViewType();
		    if (buildingModel.getBuildingTypeId() == Building.ELVETOR) {
                if (viewType == 1011) {
                    float s = 0.17f;
                    IMG_SCALE = s;
                } else if (viewType == 101) {
                    float s = 0.15f;
                    if (IOVillage.isLargeImagePack()) {
                        s += 0.05f;
                    }
                    IMG_SCALE = s;
                } else {
                    if (IOVillage.isLargeImagePack()) {
                        IMG_SCALE = 0.09f;
                    } else {
                        IMG_SCALE = 0.15f;
                    }
                }
            } else if (buildingModel.getBuildingTypeId() == Building.PALACE) {
                if (IOVillage.getViewType() == 1011) {
                    float s = 0.115f;
                    IMG_SCALE = s;
                } else if (IOVillage.isLargeImagePack()) {
                    IMG_SCALE = SCALE_TABLET;
                } else {
                    float s = 0.122f;
                    IMG_SCALE = s;
                }
            } else {
				if (IOVillage.isLargeImagePack()) {
					IMG_SCALE = SCALE_TABLET;
				} else {
					IMG_SCALE = SCALE_PHONE;
				}
			}
		}

        // Must come before initTransform, since calculatePosition and the node scale read the
        // texture size.
        initTexture();

		position = new Vector3();
		
		initTransform(buildingModel);
		initBadgeColor();
		
		levelTransform = new Matrix4();
		timerTransform = new Matrix4();
		nameTransform = new Matrix4();

		// Must exist before updateTransform, which uses it as scratch while building the overlay
		// matrices.
		tmpMat = new Matrix4();
		
		// updateValues is false because initTransform has just set the position and transform.
		updateTransform(buildingModel, false);

		glyph = new GlyphLayout();

		initTouchTriangles(buildingModel);

		boundingBox = new BoundingBox();
	}

	private void calculatePosition(BuildingModel model) {
		// Image height in world units, reused for the y and z terms.
		final float height = texture.getHeight() * IMG_SCALE;
        float x;
        float y;
        float z;

        float mulX=0.5f;
        float mulZ=0.25f;
        float offsetZ=2.0f;

        // The x term shifts by half the scaled width, then maps the model x by 0.1 minus 125.
        // Example: an 800 px image at 0.125 gives 50, and a model x of 1000 gives -25, so x = 25.
        x = texture.getWidth() * IMG_SCALE*mulX
                + (model.getX() * 0.1f - 125f);
        // With a 400 px tall image at 0.125 (height 50), y = 50 * 1.732 * 0.25, about 21.65, and z
        // = 87.5 + (model y 500 * 0.2 - 140) = 47.5.
        y = (float) (height * Math.sqrt(3)*mulZ);
        z = height * (7f / 4f) + (model.getY() * 0.1f * 2.0f -  offsetZ*70.0f);

        position.set(x, y, z);
	}

	private void calculateTouchTriangles(BuildingModel model) {
		Matrix4 touchTransform = getTouchTransform(model);

		touchTriangles = new float[TRIANGLES.length];

		Vector3 v = new Vector3();

		// Six vertices of three floats each; every vertex goes through transform times
		// touchTransform. The current transform is read here, so it must already be set for the
		// building's position.
		for (int i = 0; i < 6; i += 1) {
			int start = i * 3;
			v.set(TRIANGLES[start], TRIANGLES[start + 1], TRIANGLES[start + 2]);
			v.mul(transform.cpy().mul(touchTransform));

			touchTriangles[start] = v.x;
			touchTriangles[start + 1] = v.y;
			touchTriangles[start + 2] = v.z;
		}
	}

	// Semi-transparent backdrop behind a timer
	private void drawBlackRectangle(Camera renderable,
			ShapeRenderer shapeRenderer, float offset) {
		final float x1 = -113.36364f;
		// Centers the rectangle vertically on offset, so each timer row gets its own backdrop.
		final float y1 = offset + -RECT_HEIGHT / 2f;

		// Blending is turned on for the backdrop's 0.6 alpha and turned off again after the shape
		// pass.
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		Matrix4 modelView = tmpMat.set(renderable.combined).mul(
				timerTransform);

		shapeRenderer.setProjectionMatrix(modelView);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(RECT_COLOR);

		shapeRenderer.rect(x1, y1, RECT_WIDTH, RECT_HEIGHT);

		shapeRenderer.end();

		Gdx.gl.glDisable(GL20.GL_BLEND);
	}

	private void drawBuildingName(Camera renderable, SpriteBatch spriteBatch) {
		// While no name texture is set, one is requested from the listener instead, and it is
		// drawn on a later frame.
		if (buildingName != null) {
			Matrix4 modelView = tmpMat.set(renderable.combined).mul(
					nameTransform);

			spriteBatch.setTransformMatrix(modelView);
            spriteBatch.begin();

			float x = getNamePosition(buildingName.getWidth(), id, level);
			// Puts the name's top edge 14 units above the label origin.
			float y = -buildingName.getHeight()+14;

			spriteBatch.draw(buildingName, x, y, buildingName.getWidth(),
					buildingName.getHeight());

			spriteBatch.end();
		} else {
			buildingName = listener.requestBuildingName(id, level);
		}
	}

	private void drawLevel(Camera renderable, SpriteBatch spriteBatch,
			BitmapFont font) {
		// Roads at level 0 get no badge at all.
		if (level == 0 && (id == IMPERIAL_ROADS_TOP_LEFT || id == IMPERIAL_ROADS_TOP_RIGHT
				|| id == IMPERIAL_ROADS_BOTTOM_RIGHT || id == IMPERIAL_ROADS_BOTTOM_LEFT) ) {
			return;
		}

		Matrix4 modelView = tmpMat.set(renderable.combined).mul(
				levelTransform);

		spriteBatch.setTransformMatrix(modelView);
		spriteBatch.begin();

		// In view type 101 outside the kingdoms village, the badge image is keyed "101" and both
		// badge and text appear only above level 0.
		if (!IOVillage.isKingdomsVillage() && IOVillage.getViewType() == 101) {
			if (level > 0) {
				spriteBatch.draw(assets.getAtlasImage("101"), -BADGE_AR_WIDTH/2, 0f, BADGE_AR_WIDTH,
						BADGE_AR_HEIGHT);

				glyph.setText(font, levelText);
				font.setColor(BADGE_COLOR_DEFAULT);
				font.draw(spriteBatch, levelText, -glyph.width * 0.5f,
						BADGE_AR_HEIGHT / 2 + glyph.height * 0.5f);
				glyph.reset();
			}
		} else {
			// A BANK above level 0 uses the MARKET badge image.
			if (id == BANK && level > 0) {
				spriteBatch.draw(assets.getAtlasImage(MARKET), -BADGE_WIDTH / 2, 0f,
						BADGE_WIDTH, BADGE_HEIGHT);
			} else {
				float x = -BADGE_WIDTH / 2f;

				if (id == ELVETOR) {
					// ELVETOR's badge is shifted left so that its right edge sits on the origin.
					x = -BADGE_WIDTH;
				}

				spriteBatch.draw(assets.getAtlasImage(id), x, 0f,
						BADGE_WIDTH, BADGE_HEIGHT);
			}

			if (level > 0) {
				glyph.setText(font, String.valueOf(level));

				font.setColor(badgeColor);

				// The level text is vertically centered on the badge (185 / 2 = 92.5);
				// CAVES_OF_CONQUEST moves it 7 units right.
				if (id == CAVES_OF_CONQUEST) {
					font.draw(spriteBatch, levelText, 7f - glyph.width * 0.5f,
							92.5f + glyph.height * 0.05f);
				} else {
					font.draw(spriteBatch, levelText, -glyph.width * 0.5f,
							92.5f + glyph.height * 0.05f);
				}

				glyph.reset();
			}
		}

		spriteBatch.end();
	}

	private void drawTimer(Camera renderable, SpriteBatch spriteBatch,
			BitmapFont font, ShapeRenderer shapeRenderer, long timerEnd,
			String iconName, Color color, float offset) {
		// Remaining seconds come from the absolute end minus the current epoch second.
		String timeString = getFormattedTime(timerEnd
				- (long) (System.currentTimeMillis() * MILLIS_TO_SEC));

		glyph.setText(font, String.valueOf(timeString));

		drawBlackRectangle(renderable, shapeRenderer, offset);

		// tmpMat still holds renderable.combined times timerTransform, left there by drawBlackRectangle,
		// so the rectangle must be drawn before this call.
		spriteBatch.setTransformMatrix(tmpMat);
		spriteBatch.begin();

		// Sets the shared font's color in place, so later draws with this font start from this
		// color.
		font.getColor().set(color);
		font.draw(spriteBatch, timeString, -glyph.width * 0.5f, offset
				+ glyph.height * 0.5f);

		// The icon is vertically centered on the same row as the text and the backdrop.
		spriteBatch.draw(assets.getAtlasImage(iconName), ICON_X_OFFSET, offset
				+ -ICON_SIZE / 2f, ICON_SIZE, ICON_SIZE);

		spriteBatch.end();

		glyph.reset();
	}

	/**
	 * Takes a count of seconds; hours are not wrapped, so 3725 gives 01:02:05 and 90000 gives
	 * 25:00:00.
	 */
	private String getFormattedTime(long timerEnd) {
		return String.format(Locale.ENGLISH, "%02d:%02d:%02d",
				TimeUnit.SECONDS.toHours(timerEnd),
				TimeUnit.SECONDS.toMinutes(timerEnd)
						% TimeUnit.HOURS.toMinutes(1),
				TimeUnit.SECONDS.toSeconds(timerEnd)
						% TimeUnit.MINUTES.toSeconds(1));
	}

	/**
	 * The touch area is placed and scaled by the model's collision values and turned 45 degrees
	 * about Z, independent of the image size.
	 */
	private Matrix4 getTouchTransform(BuildingModel model) {
		Vector3 pos = new Vector3(model.getColX(), model.getColY(), 0f);
		Vector3 scale = new Vector3(model.getColScaleX(), model.getColScaleY(),
				1f);
		Quaternion rotation = new Quaternion(Vector3.Z, 45f);

		return new Matrix4(pos, rotation, scale);
	}

	/**
	 * Picks the level text color: blue for HOUSES and FARMS, dark for the listed monuments, the
	 * default color otherwise.
	 */
	private void initBadgeColor() {
		switch(id) {
        case HOUSES:
        case FARMS:
            this.badgeColor = BADGE_COLOR_BLUE;
            break;

        case SQUARE:
        case MONUMENT:
        case GREAT_TEMPLE:
        case CAVES_OF_CONQUEST:
            this.badgeColor = BADGE_COLOR_DARK;
            break;

        default:
            this.badgeColor = BADGE_COLOR_DEFAULT;
            break;
        }
	}

	private void initTexture() {
		try {
			ZipFileHandle handle = new ZipFileHandle(String.format(
					"village/stage_%s/%s.png", stage, img));

			texture = new Texture(handle);
		} catch (GdxRuntimeException e) {
			e.printStackTrace();
			Pixmap p = new Pixmap(0, 0, Pixmap.Format.Alpha);
			texture = new Texture(new PixmapTextureData(p, null, false, true));
		}

		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Both attributes go on the model's first material, so the model needs at least one
		// material and one node.
		materials.first().set(TextureAttribute.createDiffuse(texture));
		materials.first().set(new ColorAttribute(
				ColorAttribute.Diffuse, tint));
	}

	private void initTouchTriangles(BuildingModel model) {
		calculateTouchTriangles(model);
	}

	private void initTransform(BuildingModel model) {
        calculatePosition(model);

		rotation = new Quaternion(Vector3.X, ANGLE);
		transform.set(position, rotation, SCALE1);

		// The node scale sets the drawn size from the image's pixel size times IMG_SCALE;
		// calculateTransforms then refreshes the node transforms.
		nodes.first().scale.set(texture.getWidth() * IMG_SCALE, texture.getHeight() * IMG_SCALE, 1f);
		calculateTransforms();
    }

	/**
	 * Example with speed -3 and delta 0.1: brightness goes 1, 0.7, 0.4, which is reset to 0.5 with
	 * the speed flipped to +3, then 0.8, then 1.1 clamped to 1, which ends the effect.
	 */
	private void updateTint(float delta) {
		if(hasClickEffect) {
			float del = delta*CLICK_EFFECT_SPEED;
            tint.r += del;
			tint.g += del;
			tint.b += del;
			tint.a += 0f;
			tint.clamp();
			
			// At the top the speed is flipped a second time, so it is negative again whenever no
			// effect is running. The effect only ends while brightening, so a zero delta on the
			// first frame does not end it.
			if(CLICK_EFFECT_SPEED > 0f && tint.r >= 1f) {
				tint.set(1f, 1f, 1f, 1f);
				CLICK_EFFECT_SPEED *= -1f;
				hasClickEffect = false;
				
				if(listener != null) {
					listener.onTintEnd(id);
				}
			} else if(tint.r < 0.5f) {
				tint.set(0.5f, 0.5f, 0.5f, 1f);
				CLICK_EFFECT_SPEED *= -1f;
			}
			
			((ColorAttribute)materials.first().get(ColorAttribute.Diffuse)).color.set(tint);
		}
	}

    private void updateTransform(BuildingModel model, boolean updateValues) {
		// Skipped from the constructor, where initTransform has already placed the building.
		if (updateValues) {
            calculatePosition(model);
			transform.set(position, rotation, SCALE1);
		}

        float textScale;
        if (IOVillage.getViewType() == 101) {
            textScale = TEXT_SCALE_AR;
        } else {
            textScale = TEXT_SCALE;
        }

        // The badge sits below the image center by half the scaled height plus badgeY * 0.1 and
        // moves sideways by badgeX * 0.1; the name matrix below uses the same offset.
        levelTransform.set(transform)
                .mul(tmpMat.idt().translate(model.getBadgeX()*0.1f,
                        -texture.getHeight()*IMG_SCALE*0.5f - model.getBadgeY()*0.1f, 0f).scl(textScale));

		// The timers are raised by a tenth of the scaled image width, then scaled by TIMER_SCALE.
		timerTransform.set(transform)
				.mul(tmpMat.idt().translate(0f, texture.getWidth()*0.1f*IMG_SCALE, 0f).scl(TIMER_SCALE));

		nameTransform.set(transform)
                .mul(tmpMat.idt().translate(model.getBadgeX()*0.1f,
                        -texture.getHeight()*IMG_SCALE*0.5f - model.getBadgeY()*0.1f, 0f).scl(textScale));

		// The touch triangles follow the new transform, so hit testing moves with the building.
		calculateTouchTriangles(model);
	}

	/**
	 * The box is a reused field: each call clears and refills it and returns the same object.
	 */
	public BoundingBox calculateBoundingBox() {
		boundingBox.clr();
		return super.calculateBoundingBox(boundingBox);
	}

	/**
	 * Calling this while an effect is running just keeps that effect going; the listener is told
	 * on every call.
	 */
	public void click() {
		hasClickEffect = true;
		if(listener != null) {
			listener.onTintStart(id);
		}
	}

	@Override
	public void dispose() {
		texture.dispose();
	}

	public void draw2d(Camera renderable, SpriteBatch spriteBatch,
			BitmapFont font, ShapeRenderer shapeRenderer) {
		if (!isVisible || spriteBatch == null || font == null) {
			return;
		}

		// Overlays go in this order: level badge, build timer at offset 0, research timer 52 units
		// below, then the name. Without a shape renderer no timers are drawn.
		drawLevel(renderable, spriteBatch, font);
		if (shapeRenderer != null && hasBuildTimer) {
			drawTimer(renderable, spriteBatch, font, shapeRenderer,
					buildEndSec, "timer_building", Color.WHITE, 0f);
		}
		if (shapeRenderer != null && hasResearchTimer) {
			drawTimer(renderable, spriteBatch, font, shapeRenderer,
					researchEndSec, "timer_research", ORANGE, -51.999996f);
		}
		if(IOVillage.shouldShowBuildingsNames()) {
			drawBuildingName(renderable, spriteBatch);
		}
	}

	public int getId() {
		return id;
	}

	public Vector3 getPosition() {
		return position;
	}

	public float[] getTriangles() {
		return touchTriangles;
	}

	public boolean isNotClickable() {
		return isNotClickable;
	}

	public void setBuildingName(Texture buildingName) {
		this.buildingName = buildingName;
	}

	/**
	 * Timers are checked even while the building is not visible; each fires once because its flag
	 * is cleared when it does.
	 */
	public void update(float delta, boolean visible) {
		if (hasBuildTimer || hasResearchTimer) {
			if (hasBuildTimer) {
				if ((long) (System.currentTimeMillis() * MILLIS_TO_SEC) >= buildEndSec) {
					hasBuildTimer = false;
					// A finished build raises the level locally right away, before any refreshed
					// model arrives through updateInfo.
					levelText = String.valueOf(++level);
					listener.onTimerFinished(id, true);
				}
			}

			if (hasResearchTimer) {
				if ((long) (System.currentTimeMillis() * MILLIS_TO_SEC) >= researchEndSec) {
					hasResearchTimer = false;
					listener.onTimerFinished(id, false);
				}
			}
		}
		
		this.isVisible = visible;
		updateTint(delta);
	}

	/**
	 * Replaces level, timers, clickability and name from the model, and reloads the image only
	 * when stage or image name differ.
	 */
	public void updateInfo(BuildingModel model) {
        level = model.getLevel();
        levelText = String.valueOf(level);

		buildEndSec = model.getBuildTimeLeft()
				+ (long) (System.currentTimeMillis() * MILLIS_TO_SEC);
		hasBuildTimer = model.getBuildTimeLeft() > 0;

		researchEndSec = model.getResearchTimeLeft()
				+ (long) (System.currentTimeMillis() * MILLIS_TO_SEC);
		hasResearchTimer = model.getResearchTimeLeft() > 0;

		isNotClickable = model.isNotClickable();

		buildingName = model.getBuildingName();
		
		if (model.getStage() != stage || !model.getImg().equals(img)) {
		    stage = model.getStage();
            img = model.getImg();

			// The old texture is disposed before the new one is loaded; the loading and fallback
			// steps are the same as in initTexture.
			texture.dispose();
			try {
				ZipFileHandle handle = new ZipFileHandle(
						String.format("village/stage_%s/%s.png",
                                stage, img));

				texture = new Texture(handle);
			} catch (GdxRuntimeException e) {
				e.printStackTrace();
				Pixmap p = new Pixmap(0, 0, Pixmap.Format.Alpha);
				texture = new Texture(new PixmapTextureData(p, null, false,
						true));
			}

			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			materials.first().set(TextureAttribute.createDiffuse(texture));

			nodes.first().scale.set(texture.getWidth() * IMG_SCALE, texture.getHeight() * IMG_SCALE, 1f);
			calculateTransforms();
		}

		// Recomputes position with updateValues true, since a new image size moves the building.
		updateTransform(model, true);
	}

	/**
	 * Width in image pixels, not scaled by IMG_SCALE.
	 */
	public int width() {
		return texture.getWidth();
	}

	@Override
	public int compareTo(Building another) {
		// Buildings are ordered by their z position.
		return Float.compare(position.z, another.getPosition().z);
	}
}

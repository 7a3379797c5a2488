/*
 * Asset manager that reads models and textures through ZipFileHandle, while texture atlases and
 * bitmap fonts come from internal files. loadModels queues the character models and textures for a
 * view type and sets loaded. The actual loading happens in update or finishLoading. unloadModels
 * releases the set chosen by IOVillage.getViewType() at the time it is called. loadTextures loads
 * the badge atlas synchronously for the getAtlasImage overloads. One arrow texture is built
 * outside the manager on demand and disposed by clear, softClear and dispose.
 */
package org.pelrirel.village.util;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.pelrirel.village.IOVillage;

public class Assets extends AssetManager {

     /**
      * Resolved as an internal file, because the constructor gives TextureAtlas an internal
      * resolver.
      */
     private static final String BADGE_IMG = "images.atlas";
     private static final String ARROW_PATH = "arrow.png";

     public static final String TEXTURE_SHADOW = "shadow";

     /**
      * Model and texture constants are bare names that the helpers expand into paths. Several
      * share a string: MODEL_ARCHER and MODEL_CARTOON_ARCHER both name village/models/archer.g3dj.
      */
     public static final String MODEL_WORKER_SLIM = "worker_slim";
     public static final String MODEL_WOMAN_SLIM = "woman_slim";
     private static final String TEXTURE_WORKER_SLIM = "worker_slim";
     private static final String TEXTURE_WOMAN_SLIM = "woman_slim";

     private static final String MODEL_ARCHER = "archer";
     private static final String TEXTURE_ARCHER = "archer";

     private static final String MODEL_HAYMAKER = "haymaker";

     private static final String TEXTURE_HAYMAKER = "haymaker";

     private static final String MODEL_WORKER_SACK = "sack_worker";
     private static final String TEXTURE_SACK_WORKER = "sack_worker";

     private static final String MODEL_FISHERMAN = "fisherman";
     private static final String TEXTURE_FISHERMAN = "fisherman";

     private static final String MODEL_SWORDSMAN = "swordsman";
     private static final String TEXTURE_SWORDSMAN = "swordsman";

     private static final String MODEL_LUMBERMAN = "lumberman";
     private static final String TEXTURE_LUMBERMAN = "lumberman";

    private static final String MODEL_WORKER_FAT = "worker_fat";
    private static final String TEXTURE_WORKER_FAT = "worker_fat";

    private static final String MODEL_WOMAN_FAT = "woman_fat";
    private static final String TEXTURE_WOMAN_FAT = "woman_fat";

    private static final String MODEL_CARTOON_ARCHER = "archer";
    private static final String TEXTURE_CARTOON_ARCHER = "archer";

    private static final String MODEL_CARTOON_SMITH = "smith";
    private static final String TEXTURE_CARTOON_SMITH = "smith";

    private static final String MODEL_CARTOON_WORKER = "worker";
    private static final String TEXTURE_CARTOON_WORKER = "worker";

    /**
     * Made by getArrow outside the manager, so AssetManager itself never releases it.
     */
    private Texture arrow;

    /**
     * Static, so shared by every Assets instance. It is true once loadModels has queued a set,
     * whether or not loading has finished.
     */
    private static boolean loaded;
    /**
     * When true, the sets for view types 1, 11 and 1011 leave out the archer, and also the
     * haymaker for 1 and 11, in both loading and unloading. It must not change between the two
     * calls, or the sets will differ.
     */
    private static boolean skipAnimations;

    public static boolean isLoaded( ) { return loaded; }

    public Assets( ) {
         // Every loader the manager creates by default resolves names with the zip resolver, and
         // the two loaders replaced below read internal files instead.
         super( new ZipFileHandleResolver( ) );
         final InternalFileHandleResolver helper = new InternalFileHandleResolver( );
         setLoader( TextureAtlas.class, new TextureAtlasLoader( helper ) );
         setLoader( BitmapFont.class, new BitmapFontLoader( helper ) );
    }

    /**
     * Queues village/models/<name>.png; for example, "shadow" becomes village/models/shadow.png.
     */
    private void loadModelTexture( String model, TextureLoader.TextureParameter param ) {
        load( String.format( "village/models/%s.png", model ), Texture.class, param );
    }

    /**
     * Throws GdxRuntimeException if the texture is not loaded yet, unlike getModel.
     */
    public Texture getModelTexture( String name ) {
        return get( String.format( "village/models/%s.png", name ), Texture.class );
    }

    /**
     * AssetManager.unload throws for a name it does not hold, and here that is only logged, so
     * unloading a name that was never loaded goes on quietly.
     */
    private void unloadModelTexture( String model ) {
        try {
            unload( String.format( "village/models/%s.png", model ) );
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only queues the .g3dj file; the model can be read after update() returns true or after
     * finishLoading().
     */
    public void loadModel( String model ) {
        load( String.format( "village/models/%s.g3dj", model ), Model.class );
    }

    public static void setSkipAnimations(boolean skip) {
         skipAnimations = skip;
    }

    private void unloadModel( String model ) {
        try {
            unload( String.format( "village/models/%s.g3dj", model ) );
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null after logging the exception when the model is not loaded.
     */
    public Model getModel( String model ) {
        Model model3D = null;
        try {
            model3D = get( String.format( "village/models/%s.g3dj", model ), Model.class );
        } catch (GdxRuntimeException e) {
            e.printStackTrace();
        }
        return model3D;
    }

    /**
     * file is the full asset path, not a bare model name.
     */
    public Texture getTexture( String file ) {
     	return get( file, Texture.class );
    }

    /**
     * Every texture queued here uses linear filtering with mipmaps. View types 1 and 11 queue the
     * same set, 1011 repeats that set without the haymaker, and 12 queues the cartoon set. Any
     * other value queues nothing but still sets loaded.
     */
    public void loadModels( int viewType ) {
        TextureLoader.TextureParameter param = new TextureLoader.TextureParameter( );
        param.magFilter = Texture.TextureFilter.Linear;
        param.minFilter = Texture.TextureFilter.Linear;
        param.genMipMaps = true;

        if ( viewType == 1 || viewType == 11 ) {
            loadModelTexture( TEXTURE_SHADOW, param );

            loadModel( MODEL_SWORDSMAN );
            loadModel( MODEL_FISHERMAN );
            loadModel( MODEL_WOMAN_FAT );
            loadModel( MODEL_WORKER_FAT );
            loadModel( MODEL_WORKER_SACK );
            loadModel( MODEL_LUMBERMAN );

            loadModelTexture( TEXTURE_SWORDSMAN, param );
            loadModelTexture( TEXTURE_FISHERMAN, param );
            loadModelTexture( TEXTURE_WOMAN_FAT, param );
            loadModelTexture( TEXTURE_WORKER_FAT, param );
            loadModelTexture( TEXTURE_LUMBERMAN, param );
            loadModelTexture( TEXTURE_SACK_WORKER, param );

            if ( !skipAnimations ) {
                loadModel( MODEL_ARCHER );
                loadModel( MODEL_HAYMAKER );
                loadModelTexture( TEXTURE_ARCHER, param );
                loadModelTexture( TEXTURE_HAYMAKER, param );
            }

        } else if ( viewType == 12 ) {

            loadModelTexture( TEXTURE_SHADOW, param );

            loadModel( MODEL_CARTOON_WORKER );
            loadModel( MODEL_CARTOON_SMITH );
            loadModel( MODEL_CARTOON_ARCHER );

            loadModelTexture( TEXTURE_CARTOON_WORKER, param );
            loadModelTexture( TEXTURE_CARTOON_SMITH, param );
            loadModelTexture( TEXTURE_CARTOON_ARCHER, param );

        } else if ( viewType == 1011 ) {

            loadModelTexture( TEXTURE_SHADOW, param );

            loadModel( MODEL_SWORDSMAN );
            loadModel( MODEL_FISHERMAN );
            loadModel( MODEL_WOMAN_FAT );
            loadModel( MODEL_WORKER_FAT );
            loadModel( MODEL_WORKER_SACK );
            loadModel( MODEL_LUMBERMAN );

            loadModelTexture( TEXTURE_SWORDSMAN, param );
            loadModelTexture( TEXTURE_FISHERMAN, param );
            loadModelTexture( TEXTURE_WOMAN_FAT, param );
            loadModelTexture( TEXTURE_WORKER_FAT, param );
            loadModelTexture( TEXTURE_LUMBERMAN, param );
            loadModelTexture( TEXTURE_SACK_WORKER, param );

            if ( !skipAnimations ) {
                loadModel( MODEL_ARCHER );
                loadModelTexture( TEXTURE_ARCHER, param );
            }

        }

        loaded = true;
    }

    /**
     * The set is picked from IOVillage.getViewType() and skipAnimations as they are now, so both
     * must match what loadModels saw for the same assets to be released.
     */
    public void unloadModels( ) {
     	if ( !loaded ) {
     		return;
     	}

     	// Cleared before unloading, so a second call returns at once even if some unloads failed.
     	loaded = false;

        if ( IOVillage.getViewType() == 1 || IOVillage.getViewType( ) == 11 ) {

            unloadModelTexture( TEXTURE_SHADOW );

            unloadModel( MODEL_SWORDSMAN );
            unloadModel( MODEL_FISHERMAN );
            unloadModel( MODEL_WOMAN_FAT );
            unloadModel( MODEL_WORKER_FAT );
            unloadModel( MODEL_WORKER_SACK );
            unloadModel( MODEL_LUMBERMAN );

            unloadModelTexture( TEXTURE_SWORDSMAN );
            unloadModelTexture( TEXTURE_FISHERMAN );
            unloadModelTexture( TEXTURE_WOMAN_FAT );
            unloadModelTexture( TEXTURE_WORKER_FAT );
            unloadModelTexture( TEXTURE_LUMBERMAN );
            unloadModelTexture( TEXTURE_SACK_WORKER );

            if ( !skipAnimations ) {
                unloadModel( MODEL_ARCHER );
                unloadModel( MODEL_HAYMAKER );
                unloadModelTexture( TEXTURE_ARCHER );
                unloadModelTexture( TEXTURE_HAYMAKER );
            }

        } else if ( IOVillage.getViewType( ) == 12 ) {

            unloadModelTexture( TEXTURE_SHADOW );

            unloadModel( MODEL_CARTOON_WORKER );
            unloadModel( MODEL_CARTOON_SMITH );
            unloadModel( MODEL_CARTOON_ARCHER );

            unloadModelTexture( TEXTURE_CARTOON_WORKER );
            unloadModelTexture( TEXTURE_CARTOON_SMITH );
            unloadModelTexture( TEXTURE_CARTOON_ARCHER );

        } else if ( IOVillage.getViewType() == 1011 ) {

            unloadModelTexture( TEXTURE_SHADOW );

            unloadModel( MODEL_SWORDSMAN );
            unloadModel( MODEL_FISHERMAN );
            unloadModel( MODEL_WOMAN_FAT );
            unloadModel( MODEL_WORKER_FAT );
            unloadModel( MODEL_WORKER_SACK );
            unloadModel( MODEL_LUMBERMAN );

            unloadModelTexture( TEXTURE_SWORDSMAN );
            unloadModelTexture( TEXTURE_FISHERMAN );
            unloadModelTexture( TEXTURE_WOMAN_FAT );
            unloadModelTexture( TEXTURE_WORKER_FAT );
            unloadModelTexture( TEXTURE_LUMBERMAN );
            unloadModelTexture( TEXTURE_SACK_WORKER );

            if ( !skipAnimations ) {
                unloadModel( MODEL_ARCHER );
                unloadModelTexture( TEXTURE_ARCHER );
            }

        }

    }

    /**
     * Blocks until the atlas has loaded, along with anything else still queued, such as models
     * queued by loadModels.
     */
    public void loadTextures( ) {
        load( BADGE_IMG, TextureAtlas.class );
        finishLoading( );
    }

    /**
     * Needs loadTextures first. Returns whatever TextureAtlas.findRegion gives, which is null for
     * an unknown name.
     */
    public TextureRegion getAtlasImage( String name )
    {
     	return get( BADGE_IMG, TextureAtlas.class ).findRegion( name );
    }

    /**
     * Drops every managed asset and the arrow; getArrow recreates the arrow on its next call.
     */
    @Override
    public synchronized void clear( ) {
        super.clear( );
        if (arrow != null) {
            arrow.dispose();
            arrow = null;
        }
    }

    /**
     * Releases only the arrow and leaves every managed asset loaded.
     */
    public synchronized void softClear( ) {
        if (arrow != null) {
            arrow.dispose();
            arrow = null;
        }
    }

    @Override
    public synchronized void dispose( ) {
        super.dispose( );
        if (arrow != null) {
            arrow.dispose();
            arrow = null;
        }
    }

    /**
     * Built once from the internal file arrow.png, without mipmaps and with linear filtering, then
     * reused until it is cleared.
     */
    public Texture getArrow () {
        if (arrow == null) {
            arrow = new Texture(Gdx.files.internal(ARROW_PATH), null, false);
            arrow.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return arrow;
    }

    @Override
    public synchronized boolean update( ) {
     	// A failed asset is dropped; callers that poll until true wait for the rest of the queue.
     	boolean update = false;
        try {
            update = super.update( );
        } catch (GdxRuntimeException e) {
            // A failed load is logged; loading is finished only once nothing is left queued
            e.printStackTrace();
            Gdx.app.log("GDX", "EU Realm people not loaded but, switched to arabic");
            // For example, a failure on the last queued asset returns true at once, the same as a
            // normal finish.
            update = getQueuedAssets( ) == 0;
        }
        return update;
     }

     /**
      * Looks up a region by its decimal name; for example, index 7 finds the region "7".
      */
     public TextureRegion getAtlasImage( int index )
     {

      	return get( BADGE_IMG, TextureAtlas.class ).findRegion( String.valueOf( index ) );
     }
}

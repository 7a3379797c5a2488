/*
 * Embeds the libGDX village renderer in an Android fragment. onCreateView builds the IOVillage,
 * applies the listener and image settings that configure stored, and hands it to libGDX. configure
 * may run before or after that, because it both stores the values and applies them to a live
 * village. Model loading, touch locking and tutorial arrows are posted to the render thread with
 * Gdx.app.postRunnable. Rendering is switched between continuous and on-demand through the global
 * Gdx.graphics in step with the fragment's pause and resume, and asset files are read from the
 * village zip through getInputStream.
 */
package org.pelrirel.android.v6.mvc.view.village;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;


import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxRuntimeException;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.village.IOVillage;
import org.pelrirel.village.entity.VillageModel;
import org.pelrirel.village.platform.AssetsListener;
import org.pelrirel.village.platform.IOListener;
import org.pelrirel.village.util.Assets;

public class IOVillageView extends AndroidFragmentApplication implements AssetsListener{
    public IOVillage village;
    public boolean needsInit = true;
    public boolean largeImagePack;
    public boolean waitForTint;
    /**
     * Held weakly, so this fragment does not keep the listener alive; once it is collected,
     * resumeRendering returns early and onCreateView passes null to the village.
     */
    public WeakReference<IOListener> listenerRef;
    /**
     * The view id of the last model loaded: it starts at 0 and becomes -1 on destroy, so a
     * following load whose view is not -1 takes the full init path.
     */
    public int currentView;

    @Override
    public InputStream getInputStream(String path) throws IOException {
        // Each asset path is opened inside the zip that AppUtils returns for "village" on the app
        // instance.
        return AppUtils.getMainZipFile(PelriRelV6App.instance, "village").getInputStream(path);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        config.disableAudio = true;

        // Animations are skipped on devices below Lollipop (API 21), and loadModel repeats this
        // check before each load.
        Assets.setSkipAnimations(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
        village = new IOVillage(this);
        // Settings saved by an earlier configure call go to the new village; without such a call
        // the listener stays unset and both flags stay false.
        if (listenerRef != null) {
            village.setIOListener(listenerRef.get());
        }

        village.setIsLargeImagePack(largeImagePack);
        village.setShouldWaitTint(waitForTint);


        IOVillage villageInstance = village;

        if (getVersion() < 8) {
            throw new GdxRuntimeException("LibGDX requires Android API Level 8 or later.");
        } else {
            // Sets up graphics, input, audio, files, net, clipboard and the Gdx handles for this
            // fragment; the global Gdx handles then point to this instance.
            return initializeForView(villageInstance, config);
        }
    }

    @Override
    public void onDestroy() {
        // Resetting needsInit and currentView makes the next loadModel fully initialise the new
        // village.
        needsInit = true;
        currentView = -1;
        if (village != null) {
            // appRestarted is cleared only when there was a village to dispose.
            DispatcherActivity.appRestarted = false;
            village.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseRendering();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeRendering();
    }

    public void configure(IOListener listener, boolean largeImages, boolean waitForTint) {
        if (village != null) {
            village.setIOListener(listener);
            village.setIsLargeImagePack(largeImages);
            village.setShouldWaitTint(waitForTint);
        }

        this.listenerRef = new WeakReference<>(listener);
        this.largeImagePack = largeImages;
        this.waitForTint = waitForTint;
    }

    /**
     * Stop rendering the village view
     */
    public void pauseRendering() {
        if (village != null) {
            village.onBackground();
        }
        // This runs even without a village, through the global Gdx.graphics that initializeForView
        // set.
        Gdx.graphics.setContinuousRendering(false);
    }

    /**
     * Resume rendering the village view if the listener allows it
     */
    public void resumeRendering() {
        IOListener listener = listenerRef == null ? null : listenerRef.get();
        // With no listener, rendering is left as it is, e.g. still on-demand after pauseRendering.
        if (listener == null) return;

        // The listener decides whether rendering should continue
        if (!listener.onVillageResume()) {
            Gdx.graphics.setContinuousRendering(false);
        } else {
            // Animations are unpaused before continuous rendering resumes, and requestRendering
            // asks for a frame straight away.
            IOVillage.setIsAnimationPaused(false);
            Gdx.graphics.setContinuousRendering(true);
            Gdx.graphics.requestRendering();
        }
    }



    /**
     * While locked, touches do not reach the village; the input processor is swapped on the render
     * thread.
     */
    public void setTouchLocked(final boolean locked) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (village != null) {
                    village.setTouchLocked(locked);
                }
            }
        });
    }

    // The village animations stay paused while the clouds cover it.
    public void setCloudsDismissed(boolean dismissed) {
        // The flag is static on IOVillage, so it takes effect even while no village instance
        // exists.
        IOVillage.setIsAnimationPaused(!dismissed);
    }

    public void setPeopleLoadPaused(boolean pauseLoad) {
        // This call runs on the calling thread rather than being posted, and it does nothing
        // before onCreateView has built the village.
        if (village != null) {
            village.setShouldPausePeopleLoad(pauseLoad);
        }
    }

    public void showTutorial(final Integer... ids) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // village is read on the render thread when the runnable executes, not when
                // showTutorial is called.
                village.showTutorialArrow(ids);
            }
        });
    }

    /**
     * Loads the model into the village, fully re-initialising it when the view changed
     * or the update fails.
     * @param villageModel The model object
     * @return whether a full initialisation was scheduled
     */
    public boolean loadModel(VillageModel villageModel) {
        // A full init is chosen when the model's view differs from the last one: with currentView
        // 3, a model view of 3 updates the scene in place and a view of 5 rebuilds it, and after
        // onDestroy set -1 any other view rebuilds.
        final boolean fullInit = currentView != villageModel.getView();
        // needsInit and currentView change at once on the calling thread, before the posted work
        // runs.
        needsInit = fullInit;
        currentView = villageModel.getView();
        Assets.setSkipAnimations(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (fullInit) {
                    village.init(villageModel, "POCKET_KINGDOMS_MBC");
                } else {
                    boolean updated = village.updateView(villageModel);
                    // If the in-place update reports failure, needsInit is set and the village is
                    // initialised anyway.
                    if (!updated) {
                        needsInit = true;
                        village.init(villageModel, "POCKET_KINGDOMS_MBC");
                    }
                }

            }
        });

        // Only the view comparison is returned, so a full init forced by a failed update still
        // yields false, because that is decided later on the render thread.
        return fullInit;
    }
}

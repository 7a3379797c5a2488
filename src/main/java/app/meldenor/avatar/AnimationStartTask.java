package app.meldenor.avatar;

/**
 * Handed to the animation layer by GreatManCreateFragment.startCreateAnimation after glow
 * animations have been queued.
 */
public class AnimationStartTask implements Runnable {
    public final GreatManCreateFragment fragment;

    public AnimationStartTask(GreatManCreateFragment fragment) {
        this.fragment = fragment;
    }

    // Schedules itself again on the fragment's animation layer.
    @Override
    public void run() {
        // A delay of 0 queues it for the layer's next run.
        fragment.animationLayer.playNext(this, 0L);
    }
}

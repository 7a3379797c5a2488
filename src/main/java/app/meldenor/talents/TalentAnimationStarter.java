/*
 * Each run asks the owner's animation layer to play its next pending layer, passing itself back
 * again.
 */
package app.meldenor.talents;

public class TalentAnimationStarter implements Runnable {
	public final CreateGreatManFragment owner;

	public TalentAnimationStarter(CreateGreatManFragment o) {
		owner = o;
	}

	@Override
    public void run() {
        owner.animationLayer.playNext(this, 0L);
    }
}

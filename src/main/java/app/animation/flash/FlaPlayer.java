package app.animation.flash;

/**
 * Controls shared by FlaDrawable, FlaSurfaceView and FlaTextureView.
 */
public interface FlaPlayer {
	/**
	 * Listener to capture the loop start or end events
	 */
	public interface FlaPlayerListener {
		public void onEnd();
		public void onLoopStart();
	}

	public void play();
	public void stop();
	public void dispose();
}

/*
 * Moves a libGDX orthographic camera over x and z in response to gestures. Pan moves it
 * immediately within hard bounds, fling stores a target to ease toward, and pinch scales from the
 * zoom captured at touchDown. update must run every frame; when no finger is down it applies
 * auto-scroll, fling, an inset bounce and a zoom pull-back, then refreshes the camera.
 * calculateBounds ties the bounds and pan speed to zoom and runs again whenever zoom changes.
 */
package org.pelrirel.village.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pools;

import com.badlogic.gdx.Input;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.models.Building;

public class CameraController implements GestureDetector.GestureListener {

	private static final float MAGIC_NUMBER = -19f;

	/**
	 * These limits are static and non-final; the kingdoms branch in the constructor overwrites
	 * them for every later instance too.
	 */
	private static float DEFAULT_ZOOM = 0.9f;
	private static float MAX_ZOOM = DEFAULT_ZOOM;
	private static float MIN_ZOOM = 0.6f;
	/**
	 * Pinch may reach this wider range, and updateZoom eases back into MIN_ZOOM..MAX_ZOOM after
	 * release.
	 */
	private static float MAX_FORCE_ZOOM = 1f;
	private static float MIN_FORCE_ZOOM = 0.55f;

	private static final float SPEED_COEF = 0.125f;

	private static final float BOUNCE_SPEED = 3f;
	private static final float BOUNCE_OFFSET_X = 5f;
	private static final float BOUNCE_OFFSET_Y = 10f;

	private static final float ZOOM_BOUNCE_SPEED = 5f;

	/**
	 * Set by zoom and cleared at touchDown, so a fling that ends a pinch is ignored.
	 */
	private boolean didZoom;
	private float initialScale;

	private static final float HORIZONTAL_SCALE = 0.5f;
	private static final float FLING_START_SCALE = -0.1f;
	private static final float FLING_SPEED = 0.3f;
	private boolean fling;
	private Vector3 flingTarget;

	private Vector3 helper;

	private Vector3 autoTarget;

	private final OrthographicCamera camera;
	private float maxX;
	private float minZ;
	private float maxZ;
	private float speedCoef;

	public CameraController(OrthographicCamera camera) {
		this.camera = camera;
		if (IOVillage.isKingdomsVillage()) {
			DEFAULT_ZOOM = 1;
			MAX_ZOOM = 1;
			MAX_FORCE_ZOOM = 1.05f;

			MIN_ZOOM = 0.7f;
			MIN_FORCE_ZOOM = 0.65f;
		}
		camera.zoom = DEFAULT_ZOOM;
		initialScale = DEFAULT_ZOOM;
		flingTarget = new Vector3();
		helper = new Vector3();
		calculateBounds();
	}

	private void updateAutoScroll(float delta) {
		if (autoTarget != null) {
			float distSq = camera.position.dst2(autoTarget);
			if (distSq <= 0.01f) {
				autoTarget = null;
			} else {
				// Compares x alone, so scrolling also stops once x is within 0.1, even if z still
				// differs.
				distSq = camera.position.dst2(autoTarget.x, camera.position.y, camera.position.z);
				if (distSq <= 0.01f) {
					autoTarget = null;
				} else {
					// Covers 10% of the remaining gap per call whatever delta is.
					camera.position.interpolate(autoTarget, 0.1f, Interpolation.linear);
				}
			}
		}
	}

	private void updateBounce(float delta) {
		helper.set(camera.position);

		// Targets the bounds inset by 5 on x and 10 on z; at 60 frames per second, each call
		// closes 5% of the gap.
		if (camera.position.x < -maxX + BOUNCE_OFFSET_X) {
			helper.x = -maxX + BOUNCE_OFFSET_X;
		} else if (maxX - BOUNCE_OFFSET_X < camera.position.x) {
			helper.x = maxX - BOUNCE_OFFSET_X;
		}

		if (camera.position.z < minZ + BOUNCE_OFFSET_Y) {
			helper.z = minZ + BOUNCE_OFFSET_Y;
		} else if (maxZ - BOUNCE_OFFSET_Y < camera.position.z) {
			helper.z = maxZ - BOUNCE_OFFSET_Y;
		}

		camera.position.lerp(helper, delta * BOUNCE_SPEED);
	}

	private void updateBounds(float deltaX, float deltaY) {
		// Moves opposite to the finger and then hard-clamps; calling with 0, 0 only re-clamps.
		float newX = camera.position.x + (-deltaX) * speedCoef;
		float newZ = camera.position.z + (-deltaY) * speedCoef;

		camera.position.x = MathUtils.clamp(newX, -maxX, maxX);
		camera.position.z = MathUtils.clamp(newZ, minZ, maxZ);
	}

	private void updateFling(float delta) {
		if (fling) {
			// fling stays true until touchDown or onPause.
			camera.position.interpolate(flingTarget, FLING_SPEED, Interpolation.exp5In);
		}
	}

	private void updateZoom(float delta) {
		if (camera.zoom > MAX_ZOOM) {
			// Example: zoom 1.0 with delta 1/60 drops by 0.1 × 1/60 × 5, to about 0.9917.
			camera.zoom = camera.zoom - (camera.zoom - MAX_ZOOM) * delta * ZOOM_BOUNCE_SPEED;
			calculateBounds();
		} else if (camera.zoom < MIN_ZOOM) {
			camera.zoom = camera.zoom + (MIN_ZOOM - camera.zoom) * delta * ZOOM_BOUNCE_SPEED;
			calculateBounds();
		}
		updateBounds(0, 0);
	}

	public void calculateBounds() {
		// Example: zoom 0.9 gives speedCoef 0.1125, or 0.225 with the large pack, and a 100-wide
		// viewport gives maxX 125 − 45 = 80.
		speedCoef = camera.zoom * SPEED_COEF;
		if (IOVillage.isLargeImagePack()) {
			speedCoef *= 2;
		}
		maxX = 125 - camera.viewportWidth * camera.zoom * HORIZONTAL_SCALE;

		final float angle = MathUtils.atan2(camera.direction.y, camera.direction.z);

		final float sin = MathUtils.sin(angle);
		// Equals |y| × |cos/sin| of the view angle and shifts both z bounds equally.
		final double sqrt = Math.sqrt((1 / Math.pow(sin, 2) - 1) * Math.pow(camera.position.y, 2));

		final float triagleHeight = camera.viewportHeight * camera.zoom / (2f * sin);

		minZ = -140 - triagleHeight + (float) sqrt - MAGIC_NUMBER;
		maxZ = 140 + triagleHeight + (float) sqrt - MAGIC_NUMBER;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		if (didZoom) {
			return false;
		}

		final Vector3 delta = Pools.get(Vector3.class).obtain();

		// Example: velocityX 1000 at zoom 1 gives an x offset of 1000 × 0.5 × 1 × −0.1 = −50,
		// opposite the swipe.
		delta.set(velocityX * HORIZONTAL_SCALE, 0, velocityY).scl(camera.zoom).scl(FLING_START_SCALE);
		flingTarget.set(camera.position).add(delta);
		flingTarget.x = MathUtils.clamp(flingTarget.x, -maxX + BOUNCE_OFFSET_X, maxX - BOUNCE_OFFSET_X);
		flingTarget.z = MathUtils.clamp(flingTarget.z, minZ + 5, maxZ - 5);

		fling = true;

		Pools.free(delta);
		return false;
	}

	public void onPause() {
		fling = false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		updateBounds(deltaX * HORIZONTAL_SCALE, deltaY);
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
		return;
	}

	public void setAutoScrollTarget(Building building) {
		final float angle = MathUtils.atan2(camera.direction.y, camera.direction.z);
		final float sin = MathUtils.sin(angle);
		final double sqrt = Math.sqrt((1 / Math.pow(sin, 2) - 1) * Math.pow(camera.position.y, 2));

		// Same view-angle offset as calculateBounds; the camera keeps its height.
		final float midY = building.getPosition().z / (2f * sin);
		final float y = (midY - (float) sqrt) * -1 - building.getPosition().y;

		autoTarget = new Vector3(building.getPosition().x, camera.position.y, y);
		autoTarget.x = MathUtils.clamp(autoTarget.x, -maxX + BOUNCE_OFFSET_X, maxX - BOUNCE_OFFSET_X);
		autoTarget.z = MathUtils.clamp(autoTarget.z, minZ + 5, maxZ - 5);
	}

	@Override
	public boolean tap(float x, float y, int clicks, int button) {
		return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Records the zoom that pinch scales from; returning true reports the touch as handled.
		initialScale = camera.zoom;
		fling = false;
		didZoom = false;
		return true;
	}

	public void update(float delta) {
		// Any pointer still down means the user is touching the screen
		boolean userTouches = false;
		// Checks up to 20 pointers on multitouch screens, otherwise only pointer 0.
		synchronized ((Gdx.input)) {
			if (Gdx.input.isPeripheralAvailable(Input.Peripheral.MultitouchScreen)) {
				for (int i = 0; i < 20; ++i) {
					if (Gdx.input.isTouched(i)) {
						userTouches = true;
						break;
					}
				}
			} else {
				userTouches = Gdx.input.isTouched(0);
			}
		}
		if (!userTouches) {
			updateAutoScroll(delta);
			updateFling(delta);
			updateBounce(delta);
			// Runs last because it ends with a clamp to the freshly computed bounds.
			updateZoom(delta);
		} else {
			autoTarget = null;
		}
		camera.update();
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		// Spreading the fingers lowers the value, e.g. 0.9 × 200/300 = 0.6, which zooms in.
		final float ratio = initialDistance / distance;
		camera.zoom = initialScale * ratio;
		camera.zoom = MathUtils.clamp(camera.zoom, MIN_FORCE_ZOOM, MAX_FORCE_ZOOM);

		didZoom = true;
		calculateBounds();
		updateBounds(0, 0);
		return false;
	}

}

/*
 * Draws a pulsing tutorial arrow that points at a building. Each draw first moves the scale
 * between 1 and 1.2, then places the arrow. It goes on the target when the target is in view or
 * the arrow is fixed. Otherwise it goes where the line from the camera's look point on the
 * target's ground plane meets a frustum side plane. It faces along that line and, unless fixed,
 * eases toward its new place each frame. setTarget retargets it, and the next draw jumps there
 * without easing.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

import com.badlogic.gdx.graphics.Camera;

import org.pelrirel.village.util.Assets;

public class TutArrow {

	private static final float MIN_SCALE_COEF = 1f;
	private static final float MAX_SCALE_COEF = 1.2f;
	private static final float SCALE_SPEED = 0.4f;
	private static final int X_ANGLE = -30;
	private static final float SCALE = 0.1f;
	private static final int OFFSET = -6;
	public static final int LERP_ALPHA = 15;
	
	private ModelInstance model;
	
	private float scaleCoef;
	private Vector3 scale;
	private float scaleSpeed;
	
	private Vector3 targetPosition;
	private Vector3 intersection;
	private Vector3 position;
	private Vector3 direction;
	private Vector3 helper;
	private float zAngle;
	private Plane plane;
	private Ray ray;
	private Quaternion rotation;
	
	private boolean isFixed;
	private boolean initialUpdate;
	
	public TutArrow(Building target, Assets assets, boolean isFixed) {
		this.isFixed = isFixed;
		intersection = new Vector3();
		targetPosition = target.getPosition();
		direction = new Vector3();
		helper = new Vector3();
		// Normal Y with d = -y holds exactly the points at the target's height.
		plane = new Plane(Vector3.Y, -targetPosition.y);
		ray = new Ray(Vector3.Zero, Vector3.Zero);
		scaleCoef = MIN_SCALE_COEF;		
		scaleSpeed = SCALE_SPEED;
		Texture arrow = assets.getArrow();
		// Size follows the arrow texture in pixels times 0.1, so a 64 by 128 texture gives 6.4 by
		// 12.8.
		scale = new Vector3(arrow.getWidth() * SCALE, arrow.getHeight() * SCALE, 1);
		position = new Vector3();
		rotation = new Quaternion(Vector3.X, X_ANGLE);
		initialUpdate = true;
		
		Model m = target.model;
		// Texture and depth test are put on the building's Model before the arrow instance is
		// built from it, so the new instance starts with them.
		m.materials.get(0).set(TextureAttribute.createDiffuse(arrow));
		m.materials.get(0).set(new DepthTestAttribute(DepthTestAttribute.Type, 0, 0.0f, 1.0f, true));
		model = new ModelInstance(target.model);
		Node arrowNode = model.nodes.get(0);
		arrowNode.translation.set(0, 0.5f, 0);
		model.calculateTransforms();
	}
	
	/**
	 * Returns true as soon as pInter lies strictly between the ends on x, y or z. With ends
	 * (0,0,0) and (10,0,0), (4,0,0) passes on x, while a point at either end fails all three
	 * tests.
	 */
	private boolean testPointInSegment(Vector3 s1, Vector3 s2, Vector3 pInter) {
		if ((s1.x < s2.x && s1.x < pInter.x && pInter.x < s2.x) 
				|| (s1.x > s2.x && s1.x > pInter.x && pInter.x > s2.x)) {
			return true;
		}
		if ((s1.y < s2.y && s1.y < pInter.y && pInter.y < s2.y)
				|| (s1.y > s2.y && s1.y > pInter.y && pInter.y > s2.y)) {
			return true;
		}
		if ((s1.z < s2.z && s1.z < pInter.z && pInter.z < s2.z)
				|| (s1.z > s2.z && s1.z > pInter.z && pInter.z > s2.z)) {
			return true;
		}
		return false;
	}

	private boolean testSegmentIntersectPlane(Vector3 start, Vector3 end,
			Camera cam, int plane) {
		// Libgdx orders frustum planes near, far, left, right, top, bottom, so indices 2 to 5 are
		// the four side planes.
		Plane frustumPlane = cam.frustum.planes[plane];
		Intersector.intersectLinePlane(start.x, start.y, start.z, end.x, end.y,
				end.z, frustumPlane, helper);
		if (testPointInSegment(start, end, helper)) {
			// Keeps the crossing nearest to start: helper replaces position only if position is
			// zero or the new crossing is closer, by squared length.
			if (position.isZero()
					|| position.cpy().sub(start).len2() > helper.cpy()
							.sub(start).len2()) {
				position.set(helper);
				return true;
			}
		}
		return false;
	}

	private void updatePosition(Camera camera) {	
		ray.set(camera.position, camera.direction);
		// intersection is where the view ray meets the target's ground plane; direction then
		// points from there to the target.
		Intersector.intersectRayPlane(ray, plane, intersection);
		direction.set(targetPosition).sub(intersection);

		zAngle = MathUtils.atan2(direction.x, direction.z) * MathUtils.radiansToDegrees;

		position.set(targetPosition);
		// Only an off-screen target on an arrow that isn't fixed is clamped to the side planes;
		// crossings on planes 4 and 5 also re-aim the arrow.
		if (!camera.frustum.pointInFrustum(targetPosition) && !isFixed) {
			testSegmentIntersectPlane(intersection, targetPosition,
					camera, 2);
			testSegmentIntersectPlane(intersection, targetPosition,
					camera, 3);
			if (testSegmentIntersectPlane(intersection, targetPosition,
					camera, 4)) {
				updatePositionAndRotation();
			}
			if (testSegmentIntersectPlane(intersection, targetPosition,
					camera, 5)) {
				updatePositionAndRotation();				
			}
		}
		// OFFSET is negative, so this pulls the arrow 6 units back from the target toward the look
		// point.
		position.add(helper.set(direction).nor().scl(OFFSET));
		
		if (!isFixed) {
			if (!initialUpdate) {
				model.transform.getTranslation(helper);
				// Eases from the last drawn place by delta times 15; at 60 frames per second that
				// covers a quarter of the gap each frame.
				position.set(helper.lerp(position, Gdx.graphics.getDeltaTime() * LERP_ALPHA));
			} else {
				initialUpdate = false;
			}
		}
		
		rotation.setEulerAngles(0, X_ANGLE, zAngle);		
		helper.set(scale).scl(scaleCoef);
		model.transform.set(position, rotation, helper);
		// position is scratch for one frame only; the drawn place lives in model.transform, which
		// the easing above reads back.
		position.setZero();
	}

	private void updatePositionAndRotation() {
		// scl(0, 0, OFFSET) keeps only the z part of the unit direction, so (0.6, 0, 0.8) shifts
		// position by (0, 0, -4.8); direction and angle are then re-aimed from the shifted place.
		position.add(helper.set(direction).nor()
				.scl(0, 0, OFFSET));

		direction.set(targetPosition).sub(position);
		zAngle = MathUtils.atan2(direction.x, direction.z) * MathUtils.radiansToDegrees;
		
	}
	
	private void updateScale() {
		// Sweeps between 1 and 1.2 at 0.4 per second, so one sweep takes 0.5 s; an overshoot is
		// clamped and the sweep reverses.
		scaleCoef += Gdx.graphics.getDeltaTime() * scaleSpeed;
		if (scaleCoef > MAX_SCALE_COEF) {
			scaleSpeed *= -1;
			scaleCoef = MAX_SCALE_COEF;
		} else if (scaleCoef < MIN_SCALE_COEF) {
			scaleSpeed *= -1;
			scaleCoef = MIN_SCALE_COEF;
		}
	}

	public void draw(Camera camera, ModelBatch _ModelBatch) {
		// A target at the origin counts as no target, and nothing is drawn.
		if (targetPosition.isZero()) {
			return;
		}
		updateScale();
		updatePosition(camera);
		_ModelBatch.begin(camera);
			// The model's renderables are added and each gets a shader from the batch.
			_ModelBatch.render(model);
		_ModelBatch.end();
	}
	
	public void setTarget(Building building, boolean isFixed) {
		targetPosition.set(building.getPosition());
		// The ground plane's height follows the new target, and initialUpdate makes the next draw
		// jump straight there.
		plane.d = -targetPosition.y;
		this.isFixed = isFixed;
		initialUpdate = true;
	}
}

/*
 * Base for scene models that keep position, rotation and scale as separate fields and compose them
 * into the libGDX transform. Subclasses change those fields and then call pack, since the
 * transform is not rebuilt on its own; update is the per-frame hook each subclass supplies.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

import org.pelrirel.village.util.Assets;

public abstract class IOModelInstance extends ModelInstance {

  public IOModelInstance(Model model, Assets assets) {
    super(model);
    this.assets = assets;
    rotation = new Quaternion();
    position = new Vector3();
    scale = new Vector3(1, 1, 1);
    pack();
  }

  public float getAngle(float x, float z) {
    // atan2(x, z) measures from +Z toward +X, so a direction of (1, 0, 0) gives 90 degrees.
    return MathUtils.atan2(x, z) * MathUtils.radiansToDegrees;
  }

  public Assets assets;

  public Vector3 position;
  public Quaternion rotation;
  public Vector3 scale;

  public void pack() {
    transform.set(position, rotation, scale);
  }

  public void setPosition(Vector3 position) {
    this.position.set(position);
    pack();
  }

  public void useMaterial(String materialName) {
    if (materialName == null) return;
    Texture t = assets.getModelTexture(materialName);

    Material mat = materials.get(0);

    mat.set(TextureAttribute.createDiffuse(t));
    // Face culling is turned off so both sides of the surface are drawn.
    mat.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_NONE));
  }

  public abstract void update(float delta, boolean isVisible);
}

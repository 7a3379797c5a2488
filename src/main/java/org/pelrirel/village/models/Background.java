/*
 * Shows a background image from a zip archive as the diffuse texture of the model's first
 * material, plus an alpha-mask texture unless the view type is 101. The constructor loads both,
 * then scales the transform before turning it -90 degrees about X. update swaps textures only when
 * the path changes, and dispose frees whichever textures are held.
 */
package org.pelrirel.village.models;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

import org.pelrirel.village.IOVillage;
import org.pelrirel.village.shaders.AlphaTextureAttribute;
import org.pelrirel.village.util.ZipFileHandle;

public class Background extends ModelInstance implements Disposable {

    private String bgPath;
    private Texture texture;
    private Texture mask;

    public Background(Model model, String path) {
        super(model);
        bgPath = path;
        texture = getBGTexture();
        materials.get(0).set(TextureAttribute.createDiffuse(texture));
        if (IOVillage.getViewType() != 101) {
            mask = getAlphaMask();
            materials.get(0).set(AlphaTextureAttribute.createAlphaMask(mask));
        }
        transform.scale(250, 1, 280);
        transform.rotate(Vector3.X, -90);
    }

    private Texture getAlphaMask() {
        // Only the last path segment is kept and "jpg" becomes "png", so "/bg/sea.jpg" resolves to
        // village/background_masks/sea.png.
        String path = bgPath.split("/")[bgPath.split("/").length - 1];
        String mask = path.replace("jpg", "png");
        Texture texture = new Texture(new ZipFileHandle(String.format("village/background_masks/%s", mask)), null, false);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    private Texture getBGTexture() {
        // No separator is added, so a path of "/bg/sea.jpg" becomes "village/bg/sea.jpg".
        String path = String.format("village%s", bgPath);
        Texture texture = new Texture(new ZipFileHandle(path), null, false);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    @Override
    public void dispose() {
        texture.dispose();
        if (mask != null) {
            mask.dispose();
        }
    }

    public void update(String bgPath) {
        if (!this.bgPath.equals(bgPath)) {
            this.bgPath = bgPath;
            // dispose frees both old textures but leaves the mask reference set, so the null check
            // below still tells whether a mask was in use.
            dispose();
            texture = getBGTexture();
            materials.get(0).set(TextureAttribute.createDiffuse(texture));

            if (mask != null) {
                mask = getAlphaMask();
                materials.get(0).set(AlphaTextureAttribute.createAlphaMask(mask));
            }

        }
    }
}

/*
 * Builds flat quad models for a shadow, for touch markers and for a plain plane, each a 1×1 square
 * made by ModelBuilder.createRect. getShadow caches one Node and its Model in statics, built on
 * the first call from the shadow texture in Assets. getTouch makes and records a new Model on each
 * call, and dispose releases both kinds. getOneOnOnePlane returns a fresh Model that is not
 * tracked, so its caller must dispose it.
 */
package org.pelrirel.village.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.DepthTestAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ModelHelper {

     /**
      * Shared by every method; each createRect call runs a full build on it and returns a new
      * Model.
      */
     private static final ModelBuilder modelBuilder = new ModelBuilder( );



     /**
      * The same Node is returned by every getShadow call, so a change made by one caller is seen
      * by all.
      */
     private static Node shadow;

     private static Model shadowModel;

     /**
      * Grows by one Model per getTouch call until dispose empties it.
      */
     private static final Array<Model> touchModels = new Array<Model>( );

     /**
      * Disposes the cached shadow model and drops its node; the next getShadow builds a new one.
      * The models behind getTouch's nodes are disposed too.
      */
     static public void dispose( ) {
     	if ( shadowModel != null ) {
     		shadowModel.dispose( );
     		shadowModel = null;
     	}
     	shadow = null;
     	for ( Model model : touchModels ) {
     		model.dispose( );
     	}
     	touchModels.clear( );
     }

     /**
      * Each call builds a new Model that is not recorded, so the caller owns it and must dispose
      * it. Its material has blending and an alpha test but no texture.
      */
     public static Model getOneOnOnePlane( ) {
         Material material = new Material( );
         material.set( new BlendingAttribute( true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.f ) );
         material.set( new DepthTestAttribute() );

         FloatAttribute floatAttr = new FloatAttribute( FloatAttribute.AlphaTest, 0.25f );
         material.set(floatAttr);

         // Half extents: corners at ±0.5 make a unit square centred on the origin.
         float x = 0.5f;
         float y = 0.5f;

         Model model = modelBuilder.createRect(
             -x, -y, 0,
             x, -y, 0,
             x, y, 0,
             -x, y, 0,
             0, 1, 0,
             material,
             VertexAttributes.Usage.Position | VertexAttributes.Usage.TextureCoordinates );

         return model;
     }

     public static Node getShadow( Assets assets ) {

         // Built once; later calls return the cached node even when given a different Assets,
         // until dispose clears it.
         if ( shadow == null ) {

             Material material = new Material( );
             material.set( new BlendingAttribute( true, GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1.f ) );
             material.set( new DepthTestAttribute() );

            // Throws unless the shadow texture has finished loading, because getModelTexture does
            // not catch the exception.
            Texture texture = assets.getModelTexture( Assets.TEXTURE_SHADOW );
            TextureAttribute textureAttribute = TextureAttribute.createDiffuse( texture );
            material.set( textureAttribute );

            float x = 0.5f;
            float y = 0.5f;

            // Only the first node is used; its Model is kept so dispose can release it.
            shadowModel = modelBuilder.createRect(
                 -x, -y, 0,
                  x, -y, 0,
                  x,  y, 0,
                 -x,  y, 0,
                  0,  1, 0,
                  material,
                  VertexAttributes.Usage.Position | VertexAttributes.Usage.TextureCoordinates );
            shadow = shadowModel.nodes.first( );

            // Node transforms apply scale, then rotation, then translation. Corner (0.5, 0.5, 0)
            // scales to (1.5, 1.5, 0), turns to (1.5, 0, -1.5) and ends at (1.5, 0.01, -1.5), so
            // the square lies in the XZ plane facing +Y.
            shadow.scale.set( 3, 3, 3 );
            shadow.rotation.set( Vector3.X, -90 );
            shadow.translation.set( 0, 0.01f, 0 );
        }

        return shadow;
    }

    /**
     * Builds a new Model per call with a random opaque colour, kept so dispose can release it; it
     * is rotated 45° about Z, so sx and sy size the square before rotation.
     */
    public static Node getTouch( float x, float y, float sx, float sy ) {
        Material material = new Material( );

        material.set( new DepthTestAttribute() );
        material.set(new ColorAttribute( ColorAttribute.Diffuse, new Color( MathUtils.random( ), MathUtils.random( ), MathUtils.random( ), 1 ) ) );

        float w = 0.5f;
        float h = 0.5f;

        Model model = modelBuilder.createRect(
                -w, -h, 0,
                w, -h, 0,
                w, h, 0,
                -w, h, 0,
                0, 1, 0,
                material,
                    VertexAttributes.Usage.Position );
        touchModels.add( model );

        // Returns the model's first node, while touchModels keeps ownership of the Model.
        Node instance = model.nodes.first( );
        // Scale and rotation act about (x, y). For example, sx = sy = 2 gives corners (±1, ±1),
        // which the 45° turn moves to (0, ±1.41) and (±1.41, 0).
        instance.translation.set( x, y, 0 );
        instance.scale.set( sx, sy, 1 );
        instance.rotation.set( Vector3.Z, 45 );

        return instance;
    }
}

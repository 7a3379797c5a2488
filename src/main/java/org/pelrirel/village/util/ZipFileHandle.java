package org.pelrirel.village.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

import org.pelrirel.village.IOVillage;

public class ZipFileHandle extends FileHandle {

     public ZipFileHandle( String fileName ) {
        super( fileName );
    }

    @Override
    public InputStream read( ) {
         // Backslashes become slashes, so "a\b.png" reads "a/b.png"; on IOException the error is
         // logged and a GdxRuntimeException is thrown.
         InputStream is = null;
         try {
             is = IOVillage.getInputStream( file.getPath( ).replace( '\\', '/' ) );
         } catch( IOException e ) {
             Gdx.app.error( "ZipFileHandle", e.getMessage( ), e );
             throw new GdxRuntimeException( "Error reading file: " + file.getPath( ), e );
         }
        return is;
    }
}

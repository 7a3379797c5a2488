// Stand-in for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android): no native library,
// no OpenGL; replaces its AndroidFileHandle. An internal file is read from the app's assets; when the
// assets do not hold it, libGDX core's own lookup (file, then classpath) is used.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStream;

public class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    AndroidFileHandle(AssetManager assets, String path, FileType type) {
        super(path.replace('\\', '/'), type);
        this.assets = assets;
    }

    private String assetPath() {
        return file.getPath().replace('\\', '/');
    }

    @Override
    public InputStream read() {
        if (type == FileType.Internal && assets != null) {
            try {
                return assets.open(assetPath());
            } catch (IOException e) {
                // not among the assets: libGDX core looks on disk and on the classpath
            }
        }
        return super.read();
    }

    @Override
    public boolean exists() {
        if (type == FileType.Internal && assets != null) {
            try {
                assets.open(assetPath()).close();
                return true;
            } catch (IOException e) {
                // not among the assets
            }
        }
        return super.exists();
    }

    @Override
    public FileHandle child(String name) {
        String path = file.getPath().length() == 0 ? name : assetPath() + "/" + name;
        return new AndroidFileHandle(assets, path, type);
    }

    @Override
    public FileHandle sibling(String name) {
        FileHandle parent = parent();
        return parent.child(name);
    }

    @Override
    public FileHandle parent() {
        String parent = file.getParent();
        return new AndroidFileHandle(assets, parent == null ? "" : parent, type);
    }
}

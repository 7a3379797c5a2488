// Stand-in for libGDX's Android backend (com.badlogicgames.gdx:gdx-backend-android): no native library,
// no OpenGL; replaces its AndroidFiles. Internal files come from the app's assets (AndroidFileHandle);
// local and external files are plain files under the app's files dir and external files dir.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

public class AndroidFiles implements Files {
    protected final AssetManager assets;
    protected final String localPath;
    protected final String externalPath;

    public AndroidFiles(AssetManager assets, String localPath, String externalPath) {
        this.assets = assets;
        this.localPath = localPath;
        this.externalPath = externalPath;
    }

    @Override
    public FileHandle getFileHandle(String path, FileType type) {
        switch (type) {
            case Internal:
                return new AndroidFileHandle(assets, path, type);
            // Local and External handles here are plain FileHandles built from a File, so their
            // type() reports Absolute, whereas libGDX's backend returns AndroidFileHandles typed
            // Local or External.
            case Local:
                return new FileHandle(new File(localPath, path));
            case External:
                return new FileHandle(new File(externalPath, path));
            case Absolute:
                return new FileHandle(path);
            default:
                return new AndroidFileHandle(null, path, type);
        }
    }

    @Override
    public FileHandle classpath(String path) {
        return getFileHandle(path, FileType.Classpath);
    }

    @Override
    public FileHandle internal(String path) {
        return getFileHandle(path, FileType.Internal);
    }

    @Override
    public FileHandle external(String path) {
        return getFileHandle(path, FileType.External);
    }

    @Override
    public FileHandle absolute(String path) {
        return getFileHandle(path, FileType.Absolute);
    }

    @Override
    public FileHandle local(String path) {
        return getFileHandle(path, FileType.Local);
    }

    @Override
    public String getExternalStoragePath() {
        return externalPath;
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return externalPath != null;
    }

    @Override
    public String getLocalStoragePath() {
        return localPath;
    }

    @Override
    public boolean isLocalStorageAvailable() {
        return true;
    }
}

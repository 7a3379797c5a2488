// Stand-in for the APK expansion zip library's ZipResourceFile (com.android.vending.expansion.zipfile,
// not served by Maven Central): reads the central directory of one or more expansion (OBB) zip
// files; a later (patch) file overrides entries of the same name. Entries can be opened as streams,
// and stored (uncompressed) entries also as AssetFileDescriptors over the zip file itself.
package com.android.vending.expansion.zipfile;

import android.content.res.AssetFileDescriptor;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.zip.ZipFile;

public class ZipResourceFile {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int CD_SIGNATURE = 0x02014b50;
    private static final int LOCAL_HEADER_LEN = 30;
    private static final int COMPRESSION_STORED = 0;

    public static final class ZipEntryRO {
        public final String mZipFileName;
        public final String mFileName;
        public final int mMethod;
        public final long mCompressedLength;
        public final long mUncompressedLength;
        public final long mLocalHdrOffset;
        public long mOffset = -1;

        ZipEntryRO(String zipFileName, String fileName, int method, long compressedLength,
                long uncompressedLength, long localHdrOffset) {
            mZipFileName = zipFileName;
            mFileName = fileName;
            mMethod = method;
            mCompressedLength = compressedLength;
            mUncompressedLength = uncompressedLength;
            mLocalHdrOffset = localHdrOffset;
        }

        public File getZipFile() {
            return new File(mZipFileName);
        }

        public boolean isUncompressed() {
            return mMethod == COMPRESSION_STORED;
        }

        /** Where the entry's data starts in the zip file (read from its local header). */
        public long getOffset() throws IOException {
            // Found on the first call and kept in mOffset, whereas the library's ZipResourceFile
            // reads each local header while it parses the directory.
            if (mOffset < 0) {
                try (RandomAccessFile f = new RandomAccessFile(mZipFileName, "r")) {
                    byte[] header = new byte[LOCAL_HEADER_LEN];
                    f.seek(mLocalHdrOffset);
                    f.readFully(header);
                    ByteBuffer buf = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
                    int nameLen = buf.getShort(26) & 0xffff;
                    int extraLen = buf.getShort(28) & 0xffff;
                    mOffset = mLocalHdrOffset + LOCAL_HEADER_LEN + nameLen + extraLen;
                }
            }
            return mOffset;
        }

        public AssetFileDescriptor getAssetFileDescriptor() {
            if (!isUncompressed()) {
                return null;
            }
            try {
                ParcelFileDescriptor pfd = ParcelFileDescriptor.open(getZipFile(), ParcelFileDescriptor.MODE_READ_ONLY);
                return new AssetFileDescriptor(pfd, getOffset(), mUncompressedLength);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    private final HashMap<String, ZipEntryRO> mHashMap = new HashMap<>();
    private final HashMap<String, ZipFile> mZipFiles = new HashMap<>();

    public ZipResourceFile(String zipFileName) throws IOException {
        addPatchFile(zipFileName);
    }

    public void addPatchFile(String zipFileName) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(zipFileName, "r")) {
            long length = f.length();
            if (length < 22) {
                throw new IOException("File too short to be a zip file: " + zipFileName);
            }
            // The end-of-central-directory record sits in the last 22 bytes plus an optional comment.
            int scan = (int) Math.min(length, 22 + 65535);
            byte[] tail = new byte[scan];
            f.seek(length - scan);
            f.readFully(tail);
            ByteBuffer buf = ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN);
            int eocd = -1;
            for (int i = scan - 22; i >= 0; i--) {
                if (buf.getInt(i) == EOCD_SIGNATURE) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                throw new IOException("Zip end-of-central-directory not found: " + zipFileName);
            }
            int numEntries = buf.getShort(eocd + 10) & 0xffff;
            long dirSize = buf.getInt(eocd + 12) & 0xffffffffL;
            long dirOffset = buf.getInt(eocd + 16) & 0xffffffffL;
            byte[] dir = new byte[(int) dirSize];
            f.seek(dirOffset);
            f.readFully(dir);
            ByteBuffer d = ByteBuffer.wrap(dir).order(ByteOrder.LITTLE_ENDIAN);
            int pos = 0;
            for (int i = 0; i < numEntries; i++) {
                if (d.getInt(pos) != CD_SIGNATURE) {
                    throw new IOException("Bad central directory entry in " + zipFileName);
                }
                int method = d.getShort(pos + 10) & 0xffff;
                long compressed = d.getInt(pos + 20) & 0xffffffffL;
                long uncompressed = d.getInt(pos + 24) & 0xffffffffL;
                int nameLen = d.getShort(pos + 28) & 0xffff;
                int extraLen = d.getShort(pos + 30) & 0xffff;
                int commentLen = d.getShort(pos + 32) & 0xffff;
                long localOffset = d.getInt(pos + 42) & 0xffffffffL;
                String name = new String(dir, pos + 46, nameLen, StandardCharsets.UTF_8);
                if (!name.endsWith("/")) {
                    mHashMap.put(name, new ZipEntryRO(zipFileName, name, method, compressed, uncompressed, localOffset));
                }
                pos += 46 + nameLen + extraLen + commentLen;
            }
        }
        mZipFiles.put(zipFileName, new ZipFile(zipFileName));
    }

    public ZipEntryRO[] getAllEntries() {
        return mHashMap.values().toArray(new ZipEntryRO[0]);
    }

    /** A descriptor over a stored entry; null when the entry is missing or compressed. */
    public AssetFileDescriptor getAssetFileDescriptor(String assetPath) {
        ZipEntryRO entry = mHashMap.get(assetPath);
        return entry == null ? null : entry.getAssetFileDescriptor();
    }

    /** The entry's data, or null when no zip holds that path. */
    public InputStream getInputStream(String assetPath) throws IOException {
        ZipEntryRO entry = mHashMap.get(assetPath);
        if (entry == null) {
            return null;
        }
        ZipFile zip = mZipFiles.get(entry.mZipFileName);
        if (zip == null) {
            throw new FileNotFoundException(entry.mZipFileName);
        }
        // Stored entries are read through ZipFile here as well, whereas the library's
        // ZipResourceFile opens those through their AssetFileDescriptor.
        return zip.getInputStream(zip.getEntry(assetPath));
    }
}

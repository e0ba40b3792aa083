// Stand-in for Minecraft's CompressedStreamTools: reads and writes a tag plainly or gzip-compressed.
package net.minecraft.nbt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedStreamTools {
    /**
     * Reads an uncompressed file; null when it does not exist.
     */
    public static NBTTagCompound func_74797_a(File file) throws IOException {
        return file.exists() ? read(new FileInputStream(file)) : null;
    }

    public static void func_74795_b(NBTTagCompound tag, File file) throws IOException {
        write(tag, new FileOutputStream(file));
    }

    public static NBTTagCompound func_74796_a(InputStream in) throws IOException {
        return read(new GZIPInputStream(in));
    }

    public static void func_74799_a(NBTTagCompound tag, OutputStream out) throws IOException {
        write(tag, new GZIPOutputStream(out));
    }

    private static NBTTagCompound read(InputStream in) throws IOException {
        // Tags are stored with Java object serialization, not the NBT binary format that Minecraft
        // reads and writes.
        try (InputStream source = in; ObjectInputStream objects = new ObjectInputStream(source)) {
            return (NBTTagCompound) objects.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    private static void write(NBTTagCompound tag, OutputStream out) throws IOException {
        try (OutputStream target = out; ObjectOutputStream objects = new ObjectOutputStream(target)) {
            objects.writeObject(tag);
        }
    }
}

// Stand-in for the descriptor accessors that Android's java.io.FileDescriptor has and a JVM's lacks:
// getInt$ and setInt$, which the app's ManagementConnection calls by reflection to hand the tun device
// to openvpn and to protect its sockets. The build runs main() before the tests: it copies this JVM's
// own FileDescriptor class and adds the two methods over its descriptor field; the tests' JVM loads
// the copy with --patch-module.
package com.galteza.vpn.host;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class AndroidFileDescriptor {

    private AndroidFileDescriptor() {
    }

    /** Writes java/io/FileDescriptor.class with getInt$ and setInt$ under the directory given. */
    public static void main(String[] args) throws Exception {
        byte[] jvm = Files.readAllBytes(FileSystems.getFileSystem(URI.create("jrt:/"))
                .getPath("modules", "java.base", "java/io/FileDescriptor.class"));
        ClassWriter writer = new ClassWriter(0);
        new ClassReader(jvm).accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visitEnd() {
                MethodVisitor get = cv.visitMethod(Opcodes.ACC_PUBLIC, "getInt$", "()I", null, null);
                get.visitCode();
                get.visitVarInsn(Opcodes.ALOAD, 0);
                get.visitFieldInsn(Opcodes.GETFIELD, "java/io/FileDescriptor", "fd", "I");
                get.visitInsn(Opcodes.IRETURN);
                get.visitMaxs(1, 1);
                get.visitEnd();
                MethodVisitor set = cv.visitMethod(Opcodes.ACC_PUBLIC, "setInt$", "(I)V", null, null);
                set.visitCode();
                set.visitVarInsn(Opcodes.ALOAD, 0);
                set.visitVarInsn(Opcodes.ILOAD, 1);
                set.visitFieldInsn(Opcodes.PUTFIELD, "java/io/FileDescriptor", "fd", "I");
                set.visitInsn(Opcodes.RETURN);
                set.visitMaxs(2, 2);
                set.visitEnd();
                super.visitEnd();
            }
        }, 0);
        Path out = Paths.get(args[0], "java", "io", "FileDescriptor.class");
        Files.createDirectories(out.getParent());
        Files.write(out, writer.toByteArray());
    }
}

/*
 * Copies the jar named by the first argument to the second path, renaming android/support types to
 * androidx names. Class entries pass through ASM, where ClassRemapper asks the remapper for every
 * type name it meets, and other entries are copied byte for byte.
 */
import java.io.*;
import java.util.*;
import java.util.jar.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites the support-library class names in a jar to their androidx names (what AGP's Jetifier does). */
public class Jetify {
    /**
     * Prefix pairs are tried in order and the first match wins, so FastOutSlowInInterpolator and
     * ViewPager must stay above android/support/v4/view/, which would otherwise send them to
     * androidx/core/view/.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"},
        {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    // Only the matched prefix is swapped, so android/support/v4/view/ViewCompat
                    // becomes androidx/core/view/ViewCompat and AppBarLayout$Behavior keeps its
                    // $Behavior suffix.
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                // The exception ends main, and the entries already written stay in the output jar.
                if (name.startsWith("android/support/")) throw new IllegalStateException("No androidx name for " + name);
                return name;
            }
        };
        try (JarInputStream in = new JarInputStream(new FileInputStream(args[0]));
             JarOutputStream out = new JarOutputStream(new FileOutputStream(args[1]))) {
            for (JarEntry e; (e = in.getNextJarEntry()) != null; ) {
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    // With flags 0, maximum stack, locals and frames are copied from the reader
                    // rather than recomputed.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                out.putNextEntry(new JarEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}

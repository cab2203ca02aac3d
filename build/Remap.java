// Build step: rewrites a jar's android.support.* references to their androidx/material classes
// (refresh-layout-kernel 2.1.0 still names the support library).
import java.io.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Reads the jar named by args[0] and writes the jar named by args[1], with the same entries in the
 * same order. Class files pass through ASM's ClassRemapper, which sends every class name it meets
 * to map for renaming. All other entries are copied byte for byte.
 */
public class Remap {
    /**
     * Order matters: the ViewPager entry sits before the broader v4/view/ prefix, so ViewPager
     * goes to androidx/viewpager rather than androidx/core/view. Entries without a trailing slash
     * also catch inner classes, for example RecyclerView$Adapter.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // The first matching prefix wins and the rest of the name is kept, so
                // android/support/v4/widget/NestedScrollView becomes
                // androidx/core/widget/NestedScrollView.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reads only the current entry, since the stream reports its end at the entry
                // boundary.
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 recompute no frames or stack sizes; renaming leaves the code layout
                    // unchanged, so the original values stay valid.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry carries only the name, so size and CRC come from the rewritten
                // bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(bytes);
            }
        }
    }
}

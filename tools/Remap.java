// Build helper: rewrites the android.support references of the support-library AARs
// (material-dialogs, observablescrollview) to their androidx classes, in place.
import java.nio.file.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Remap {
    /**
     * The first matching prefix wins, so the RecyclerView and layout-manager entries must stay
     * ahead of the general v7 widget entry, and v4 content/res ahead of v4 content. For example,
     * android/support/v7/widget/RecyclerView$Adapter becomes
     * androidx/recyclerview/widget/RecyclerView$Adapter, not
     * androidx/appcompat/widget/RecyclerView$Adapter.
     */
    static final String[][] PREFIXES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/res/", "androidx/core/content/res/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/graphics/drawable/", "androidx/core/graphics/drawable/"},
        {"android/support/v4/util/", "androidx/collection/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"},
        {"android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"},
        {"android/support/v7/widget/", "androidx/appcompat/widget/"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] p : PREFIXES) {
                    if (name.startsWith(p[0])) return p[1] + name.substring(p[0].length());
                }
                // Internal names that match no prefix come back unchanged, so classes outside the
                // support library are left alone.
                return name;
            }
        };
        // Each argument is a directory walked recursively, and every .class file under it is
        // overwritten in place. A second run changes nothing, because remapped names no longer
        // match any prefix.
        for (String dir : args) {
            try (var files = Files.walk(Paths.get(dir))) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    // Flags of 0 mean nothing is recomputed. Renaming types leaves stack sizes and
                    // locals as they were, so the values copied from the reader still hold.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(Files.readAllBytes(f)).accept(new ClassRemapper(writer, remapper), 0);
                    Files.write(f, writer.toByteArray());
                }
            }
        }
    }
}

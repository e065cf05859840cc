package app.bridge

import java.nio.file.Files
import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader
import org.robolectric.util.TempDirectory

/** The project's fonts package hides the native runtime's fonts/ resource: give it one font. */
class NativeFonts : DefaultNativeRuntimeLoader() {
    override fun maybeCopyExtraResources(dir: TempDirectory) {
        // The property points the native runtime at this directory. The path ends with a
        // separator.
        val fonts = dir.create("one-font")
        Files.copy(javaClass.classLoader.getResourceAsStream("fonts/Roboto-Regular.ttf")!!, fonts.resolve("r.ttf"))
        fonts.resolve("fonts.xml").toFile().writeText("<familyset><family name=\"sans-serif\"><font>r.ttf</font></family></familyset>")
        System.setProperty("robolectric.nativeruntime.fontdir", "$fonts/")
    }
}

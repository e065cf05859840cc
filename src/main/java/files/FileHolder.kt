package files

import java.io.File

/** The directory Crashlytics keeps its files in. */
class FileHolder(@JvmField val directory: File)

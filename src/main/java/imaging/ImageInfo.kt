/*
 * Declares an empty class with no fields or methods.
 */
package imaging

class ImageInfo

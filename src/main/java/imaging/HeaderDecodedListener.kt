package imaging

import android.graphics.ColorSpace
import android.graphics.ImageDecoder
import app.bridge.BridgeHelper

/** Sets up each decode as Flutter's default decoder does: sRGB into a software bitmap; helper is the decoder that asks. */
class HeaderDecodedListener(helper: BridgeHelper) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        // Converts any embedded color profile to sRGB.
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB))
        // Software allocation keeps the pixels readable by the CPU; a hardware bitmap cannot be
        // read that way.
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}

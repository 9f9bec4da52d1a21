package com.tordezo.suzhou.utils.Glide;

/**
 * The main app's name for the shared image loader (setGlideImage, setGlideRoundImage).
 */
public class GlideUtils extends com.alnelix.bizbase.utils.GlideUtils {
}

// Stand-in for the shaded skin loader (com.cydelix.reference.skin.manager, not served here): the
// skin attribute for a progress bar's indeterminate drawable. See SkinConfig.
package com.cydelix.reference.skin.manager.attr;

public class ProgressBarAttr extends SkinAttr {
}

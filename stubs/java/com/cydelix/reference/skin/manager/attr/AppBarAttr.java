// Stand-in for the shaded skin loader (com.cydelix.reference.skin.manager, not served here): the
// skin attribute for the meeting app bar's right text colour. See SkinConfig.
package com.cydelix.reference.skin.manager.attr;

public class AppBarAttr extends SkinAttr {
}

// Stand-in for the shaded skin loader (com.cydelix.reference.skin.manager, not served here): the
// skin attribute for a check box's button drawable. See SkinConfig.
package com.cydelix.reference.skin.manager.attr;

public class CheckBoxAttr extends SkinAttr {
}

// Stand-in for the shaded skin loader (com.cydelix.reference.skin.manager, not served here): the
// skin attribute for a switch's on colour. See SkinConfig.
package com.cydelix.reference.skin.manager.attr;

public class SwitchViewAttr extends SkinAttr {
}

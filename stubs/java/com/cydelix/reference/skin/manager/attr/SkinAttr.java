// Stand-in for the shaded skin loader (com.cydelix.reference.skin.manager, not served here): a view
// attribute that a skin may change. See SkinConfig.
package com.cydelix.reference.skin.manager.attr;

public abstract class SkinAttr {
}

/*
 * Pairs a Drawable icon with title and description text.
 */
package app.model

import android.graphics.drawable.Drawable

class IconTitleDesc(val icon: Drawable, val title: String, val description: String)

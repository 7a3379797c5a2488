/*
 * Builds a row of equally wide tab buttons from a list of TabItem entries and marks the one at
 * currentSubTab as selected. Callers set the items, and optionally currentSubTab and a listener,
 * then call populateTabs. That call clears the container and inflates one button per item.
 * Changing the items or currentSubTab shows nothing until populateTabs runs again. Every button's
 * click goes through a TabsClickListener built with this view.
 */
package org.pelrirel.android.v6.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.helpers.LocaleHelper
import app.ui.toast.TabsClickListener
import net.drasato.pocketkingdom.R

class CustomTabsView : LinearLayout {
    var currentSubTab = 0
    @JvmField
    var tabContainer: LinearLayout? = null
    @JvmField
    var tabListener: TabListener? = null
    @JvmField
    var subTabItems: List<TabItem> = emptyList()

    interface TabListener {
        fun onTabClicked(view: View)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating into this view as root returns the root, so tabContainer is this view itself.
        tabContainer = inflate(context, R.layout.custom_tabs_view_layout, this) as LinearLayout
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tabContainer = inflate(context, R.layout.custom_tabs_view_layout, this) as LinearLayout
    }

    fun setSubTabItems(subTabsItems: List<TabItem>) {
        subTabItems = subTabsItems
    }

    fun setTabListener(tabListener: TabListener) {
        this.tabListener = tabListener
    }

    fun populateTabs() {
        // Clears both the layout inflated in the constructor and any tabs from an earlier call.
        tabContainer?.removeAllViews()
        for (i in subTabItems.indices) {
            val tabView = View.inflate(context, R.layout.barracks_tab_button, null)
            // The tag holds the list index, not the child position. In right-to-left layouts, 3
            // items sit as children [2, 1, 0], so only the tag identifies the item.
            tabView.tag = i
            val image = tabView.findViewById<ImageView>(R.id.tab_img)!!
            val item = subTabItems[i]
            val isSelected = currentSubTab == i

            tabView.setBackgroundResource(if (isSelected) R.drawable.bm_tab_btn_selected else R.drawable.bm_tab_btn)

            val drawableRes = if (isSelected) item.selectedIconRes else item.normalIconRes

            val title = tabView.findViewById<TextView>(R.id.tab_title)!!
            // With a title, the icon is drawn above the text as a top compound drawable and the
            // ImageView is left unset. Without one, the text is hidden and the icon goes into the
            // ImageView.
            if (item.title != null) {
                title.visibility = VISIBLE
                title.text = item.title
                title.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0)
            } else {
                title.visibility = GONE
                image.setImageResource(drawableRes)
            }

            tabView.isSelected = isSelected
            tabView.setOnClickListener(TabsClickListener(this))

            // Width 0 with weight 1 and MATCH_PARENT height gives each tab an equal share, for
            // example a quarter each with 4 tabs.
            val params = LayoutParams(0, -1, 1.0f)
            tabView.layoutParams = params
            // Right-to-left layouts add each tab in front of the previous ones
            if (LocaleHelper.isRtl) {
                tabContainer?.addView(tabView, 0)
            } else {
                tabContainer?.addView(tabView)
            }
        }
    }

    class TabItem(var normalIconRes: Int, var selectedIconRes: Int, val title: String?)

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}

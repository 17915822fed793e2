package kr.co.evrolia.howuse.main

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** A page of the main pager: the fragment that shows it and its tab title. */
class MainPageItem(val page: Class<out Fragment>, @StringRes val title: Int)

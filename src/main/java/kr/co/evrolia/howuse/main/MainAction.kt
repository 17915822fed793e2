package kr.co.evrolia.howuse.main

/**
 * A request to the main screen to open one of its menus, named by the menu's key (the older drawer's
 * keys: 2 the phone locks, 3 the app locks, 16 the lock-screen decoration, 17 the backup, 18 the
 * theme). It reaches [kr.co.evrolia.howuse.MainActivity] as its "menu" extra.
 */
class MainAction(val menu: Int)

/*
 * Always returns the fragment passed in at construction, unchanged.
 */
package com.zentator.bigpospro.fragment.payment

import androidx.fragment.app.Fragment

class SecondaryFragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override operator fun invoke(): Fragment = fragment
}

/*
 * Supplies CreationExtras for ViewModel creation, preferring an explicit producer, then the
 * owner's default extras, then empty extras.
 */
package com.ixnenia.worker.ui.jobs

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentExtrasProvider(
	private val extrasProducer: (() -> CreationExtras)?,
	private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// A non-null producer decides the result by itself, so owner.value is only resolved on the
		// fallback path.
		extrasProducer?.invoke()?.let { return it }
		return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}

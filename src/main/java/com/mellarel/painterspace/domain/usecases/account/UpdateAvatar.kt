/*
 * Requires a non-null icon URI and runs the uploader first. If a user is selected, it passes a
 * copy with the new userIconUri to toggle. The store's clear is then called whether or not a user
 * was selected.
 */
package com.mellarel.painterspace.domain.usecases.account

import unnamed.SelectionStore
import unnamed.UseCase
import kotlin.coroutines.CoroutineContext

class UpdateAvatar(
    context: CoroutineContext,
    private val accountRepository: SelectionStore,
    private val uploader: UseCase<Nothing?, Unit>
) : UseCase<String, Unit>(context) {
    override suspend fun create(param: String?) {
        // A null URI throws IllegalArgumentException here, before anything is uploaded or changed.
        requireNotNull(param)
        uploader()
        val user = accountRepository.selected()
        if (user != null) {
            val newUser = user.copy(userIconUri = param)
            accountRepository.toggle(newUser)
        }
        accountRepository.clear()
    }
}

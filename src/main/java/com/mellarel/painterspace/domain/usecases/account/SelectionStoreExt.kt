package com.mellarel.painterspace.domain.usecases.account

import unnamed.SelectionStore
import unnamed.UserEntity

/** The signed-in user, as [SelectionStore.getSelected] gives it. */
suspend fun SelectionStore.selected(): UserEntity? = getSelected()

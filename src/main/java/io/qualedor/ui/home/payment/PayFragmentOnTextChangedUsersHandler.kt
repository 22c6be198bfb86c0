/*
 * Search-result callback that passes the returned users to initUsers. A null list skips the call
 * and leaves the shown list as it is.
 */
package io.qualedor.ui.home.payment

import io.qualedor.repo.data.SearchUserResponse

class PayFragmentOnTextChangedUsersHandler(private val payFragment: PayFragment) :
    Function1<SearchUserResponse, Unit> {
    override fun invoke(it: SearchUserResponse) {
        it.users?.let { users -> payFragment.initUsers(users) }
    }
}

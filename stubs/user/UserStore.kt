// Stand-in for the outside SDK's user store: no user is registered (id -1, state 0).
package user

class UserStore private constructor() {
    class UserInfo(val id: Long, val state: Int)

    private val info = UserInfo(-1L, 0)

    fun getUserInfo(): UserInfo = info

    companion object {
        private val instance = UserStore()

        @JvmStatic
        fun getInstance(): UserStore = instance
    }
}

package app.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshListener(val host: AppSelectFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        host.refreshList()
    }
}

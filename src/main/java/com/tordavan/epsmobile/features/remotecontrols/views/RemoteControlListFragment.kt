/*
 * Shows the remote controls in a list and opens the edit screen for the one the user taps. The
 * list comes from viewModel.remotes, and each entry is wrapped in a ListItem before it is
 * submitted to the base fragment. A tap goes to the view model, which emits GoToDetailsRemote; the
 * fragment collects that event and navigates. Pulling to refresh calls observeRemotes, which runs
 * a refresh flow and observes its UI response for the life of the view.
 */
package com.tordavan.epsmobile.features.remotecontrols.views

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.tordavan.epsmobile.analytics.ScreenTracked
import app.databinding.RemoteControlListBinding as FragmentRemoteControlListBinding
import app.databinding.RemoteControlItemBinding as ItemRemoteBinding
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.remotecontrols.data.model.entities.RemoteControl
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.epsmobile.network.toLiveData
import com.tordavan.epsmobile.network.toUiResponse
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

@ScreenTracked(screenName = "RemoteControlList")
class RemoteControlListFragment : RemoteControlListFragmentBase(R.layout.fragment_remote_control_list) {

    private val binding by viewBinding(FragmentRemoteControlListBinding::bind)

    private val viewModel: RemoteControlListViewModel by viewModels()

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerViewHolder {
        return RemoteViewHolder(parent)
    }

    override fun onItemClick(position: Int, viewType: Int, item: Any?) {
        // A null item or an item that is not a RemoteControl is ignored, so no event is sent.
        val remote = item as? RemoteControl

        if (remote != null) {
            viewModel.onRemoteClicked(remote)
        }
    }

    fun observeRemotes() {
        // Each call builds a new flow and LiveData. Every swipe therefore adds one more observer,
        // which lasts until the view is destroyed.
        val flowAdapter = viewModel.refreshRemotes().toUiResponse()
        val remoteControls = flowAdapter.toLiveData(Dispatchers.IO)

        remoteControls.observe(viewLifecycleOwner, object : LoadingObserver<List<RemoteControl>>(
            requireActivity(),
            {
                // This callback, passed to LoadingObserver, turns off the swipe-refresh spinner.
                binding.swipeRefresh.isRefreshing = false
            },
        ) {
            override fun onLoading() {
                // Show the loading indicator only while the list is still empty
                if (items.isEmpty()) {
                    super.onLoading()
                }
            }
        })
    }

    //region lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting a lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.swipeRefresh.setOnRefreshListener {
            observeRemotes()
        }
        viewModel.remotes.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list with freshly wrapped items.
            submitList(it.map { y -> ListItem(y, true) })
        }
        // A second observer on the same LiveData, so it sees every emission the list sees.
        viewModel.remotes.observe(viewLifecycleOwner, RemoteListEmptyObserver(this))

        repeatWhenStarted {
            // Only GoToDetailsRemote is handled; any other event is collected and dropped.
            viewModel.events.collect { event ->
                when (event) {
                    is RemoteControlListViewModel.UiEvent.GoToDetailsRemote -> {
                        val remote = event.remote
                        findNavController()
                            .navigate(
                                ActionRemoteListToRemoteEdit(remote)
                            )
                    }
                }
            }
        }
    }

    //endregion

    //region view holder

    inner class RemoteViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.item_remote) {

        /**
         * Created on first access and kept for the life of the holder, because itemView never
         * changes.
         */
        private val binding by lazy {
            ItemRemoteBinding.bind(itemView)
        }

        override fun bind(item: ListItem?, position: Int, selected: Boolean) {
            super.bind(item = item, position = position, selected = selected)

            (item?.data as? RemoteControl)?.let { remote ->
                binding.lifecycleOwner = viewLifecycleOwner
                // Items whose data is not a RemoteControl skip this call, so the views keep their
                // earlier binding.
                binding.setRemoteControl(remote)
            }
        }
    }

    //endregion
}

/*
 * Shows the user's keyboard codes in a swipeable list and turns taps, swipes, menu presses and
 * results from other screens into requests to KeyboardCodeListViewModel. The view model's
 * keyboardCodes LiveData is wrapped into ListItem rows and submitted to the base adapter. Clicks
 * and swipe-to-delete go through emitIfDeviceSecure, and the resulting actions flow is collected
 * while started and passed to KeyboardCodeActionHandler. Results posted to the back stack under
 * fixed keys are decoded from a Bundle and handed to helper functions once the fragment is
 * resumed. The counter LiveData drives the menu eye icon and a blink on the empty text, and
 * loading drives the floating button animations.
 */
package com.tordavan.epsmobile.features.keyboardcodes.views

import android.content.Intent
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.tordavan.epsmobile.analytics.ScreenTracked
import com.tordavan.epsmobile.analytics.trackScreen
import com.tordavan.epsmobile.core.datastore.UserSessionPreferencesDataSource
import app.databinding.KeyboardCodeListBinding as FragmentKeyboardCodesListBinding
import app.databinding.KeyboardCodeItemBindingBase as ItemKeyboardCodeBinding
import com.tordavan.epsmobile.extensions.launchWhenResumed
import com.tordavan.epsmobile.extensions.repeatWhenStarted
import com.tordavan.epsmobile.features.common.views.getBackStackData
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCode
import com.tordavan.epsmobile.features.keyboardcodes.data.model.entities.KeyboardCodeType
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel.Action.RequestDeleteCode
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel.Action.RequestGoToDetails
import com.tordavan.epsmobile.features.keyboardcodes.views.KeyboardCodeListViewModel.Action.RequestShowAllCodes
import com.tordavan.epsmobile.network.LoadingObserver
import com.tordavan.protection24.R
import com.tordavan.tools.controls.ListItem
import com.tordavan.tools.controls.RecyclerViewHolder
import com.tordavan.tools.extensions.viewBinding

import javax.inject.Inject

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@ScreenTracked(screenName = "KeyboardCodeList")
class KeyboardCodeListFragment :
    KeyboardCodeListFragmentBase(R.layout.fragment_keyboard_codes_list) {
    /**
     * Bound to the fragment's root view by the viewBinding delegate; the fragment's layout and
     * this binding class must describe the same layout.
     */
    val binding by viewBinding(FragmentKeyboardCodesListBinding::bind)

    @Inject
    lateinit var userSessionPreferencesDataSource: UserSessionPreferencesDataSource

    /**
     * Scoped to this fragment, so the view model outlives view recreation but not the fragment
     * itself.
     */
    val viewModel: KeyboardCodeListViewModel by viewModels()
    /**
     * Each animation is loaded lazily from the activity, because the activity is not attached yet
     * when fields are initialised; one Animation instance is then reused for every view that plays
     * it.
     */
    private val rotateOpenAnim: Animation by lazy { AnimationUtils.loadAnimation(activity, R.anim.open_rotate_anim) }
    private val rotateCloseAnim: Animation by lazy { AnimationUtils.loadAnimation(activity, R.anim.close_rotate_anim) }
    private val showFabSubItemsAnim: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.from_bottom_anim)
    }
    private val hideFabSubItemsAnim: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.to_bottom_anim)
    }
    private val countdownBlinkAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(activity, R.anim.blink)
    }

    override fun onCreateViewHolder(
        parent: RecyclerView,
        viewType: Int,
    ): RecyclerViewHolder = KeyboardCodeViewHolder(parent)

    override fun onItemClicked(
        position: Int,
        itemType: Int,
        item: Any?,
    ) {
        // Rows whose data is not a KeyboardCode are ignored; otherwise opening details is only
        // requested, guarded by the device security check.
        if (item !is KeyboardCode) return
        viewModel.emitIfDeviceSecure(RequestGoToDetails(item))
    }

    /**
     * Created with the fragment but only attached to the list in onViewCreated.
     */
    private val swipeToDeleteTouchHelper: ItemTouchHelper = ItemTouchHelper(SwipeToDeleteCallback())

    /**
     * Allows horizontal swipes in both directions and no drag, and paints a background and icon
     * behind the row while it is swiped.
     */
    private inner class SwipeToDeleteCallback :
        ItemTouchHelper.SimpleCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        ) {
        // Both drawables are created on first swipe draw, when the fragment is attached; if either
        // is null, onChildDraw paints nothing extra.
        private val icon: Drawable? by lazy { SwipeToDeleteCallbackIcon(this@KeyboardCodeListFragment)() }
        private val background: Drawable? by lazy { SwipeToDeleteCallbackBackground(this@KeyboardCodeListFragment)() }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            // The super call moves the row by dX; the background and icon are drawn on the same
            // canvas after it.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            val itemView = viewHolder.itemView

            // 5 dp converted with the system display metrics rather than the fragment's resources,
            // truncated to whole pixels.
            val padding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    Resources.getSystem().displayMetrics,
                ).toInt()

            val verticalPadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    Resources.getSystem().displayMetrics,
                ).toInt()

            val localIcon = icon
            val localBackground = background

            if (localIcon != null && localBackground != null) {
                // Centres the icon vertically and reuses that gap as the horizontal margin, so the
                // icon sits the same distance from the side as from the top. For a 100 px row and
                // a 24 px icon the margin is 38 and the icon runs from top+38 to top+62.
                val iconMargin = (itemView.height - localIcon.intrinsicHeight) / 2
                val iconTop = itemView.top + (itemView.height - localIcon.intrinsicHeight) / 2
                val iconBottom = iconTop + localIcon.intrinsicHeight

                when {
                    dX > 0 -> {
                        // The background grows from the left edge with the swipe but stops two
                        // paddings short of the right edge. With left 0, right 1000, padding 10
                        // and dX 300, it spans 10 to 320; at dX 1200 it is capped at 980.
                        val gradientRight = itemView.left + min(dX.toInt() + padding * 2, itemView.right - padding * 2)
                        val gradientLeft = itemView.left + padding
                        localIcon.setBounds(
                            itemView.left + iconMargin,
                            iconTop,
                            itemView.left + iconMargin + localIcon.intrinsicWidth,
                            iconBottom,
                        )
                        localBackground.setBounds(
                            gradientLeft,
                            itemView.top + verticalPadding,
                            gradientRight,
                            itemView.bottom - verticalPadding,
                        )
                    }

                    dX < 0 -> {
                        val gradientRight = itemView.right - padding
                        // Mirror of the right swipe: with right 1000, padding 10 and dX -300, left
                        // is 1000 + max(-320, -980) = 680, so the background spans 680 to 990.
                        val gradientLeft =
                            itemView.right + max(dX.toInt() - padding * 2, (itemView.right - padding * 2) * -1)
                        localIcon.setBounds(
                            itemView.right - iconMargin - localIcon.intrinsicWidth,
                            iconTop,
                            itemView.right - iconMargin,
                            iconBottom,
                        )
                        localBackground.setBounds(
                            gradientLeft,
                            itemView.top + verticalPadding,
                            gradientRight,
                            itemView.bottom - verticalPadding,
                        )
                    }

                    else -> {
                        // With no horizontal offset both drawables get empty bounds, so drawing
                        // them paints nothing.
                        localIcon.setBounds(0, 0, 0, 0)
                        localBackground.setBounds(0, 0, 0, 0)
                    }
                }

                // Background first so the icon is painted on top of it.
                localBackground.draw(c)
                localIcon.draw(c)
            }
        }

        // Dragging is never enabled by the movement flags, so no move is accepted.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean = false

        // The master code cannot be swiped away
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            // getOrNull returns null for a position outside the list, such as the -1 of a detached
            // holder, and that case falls back to the default swipe flags.
            val currentItem = adapter.currentList.getOrNull(viewHolder.absoluteAdapterPosition)?.data
            return when {
                (currentItem as? KeyboardCode)?.codeType == KeyboardCodeType.MASTER -> 0
                else -> super.getMovementFlags(recyclerView, viewHolder)
            }
        }

        // The list is not changed here; only a delete request is emitted, and only for
        // KeyboardCode rows.
        override fun onSwiped(
            viewHolder: RecyclerView.ViewHolder,
            direction: Int,
        ) {
            val currentItem = adapter.currentList.getOrNull(viewHolder.absoluteAdapterPosition)?.data
            (currentItem as? KeyboardCode)?.let {
                viewModel.emitIfDeviceSecure(RequestDeleteCode(it))
            }
        }
    }

    /**
     * Each call attaches a new KeyboardCodeListLoadCallback to the LiveData returned by
     * refreshKeyboardCodes, tied to the view lifecycle; its callback stops the pull-to-refresh
     * spinner before passing the codes to onRefresh.
     */
    fun refreshList(
        onRefresh: ((List<KeyboardCode>) -> Unit)? = null,
        forced: Boolean,
    ) {
        viewModel.refreshKeyboardCodes().observe(
            viewLifecycleOwner,
            KeyboardCodeListLoadCallback(
                forced = forced,
                fragment = this,
                activity = requireActivity(),
                callback = {
                    binding.refreshLayout.isRefreshing = false
                    onRefresh?.invoke(it)
                },
            ),
        )
    }

    /**
     * Registered as a field initialiser because activity result launchers must be registered
     * before the fragment is created; each result is passed on in a coroutine together with the
     * RESUMED state.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result -> lifecycleScope.launch { launchWhenAtLeastResult(Lifecycle.State.RESUMED, result) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        inflater.inflate(R.menu.keyboard_code_list_menu, menu)
        context?.let {
            // The first menu item shows an open eye while the counter is above zero and a closed
            // eye for zero or null; the counter observer invalidates the menu so this is
            // recomputed on each change.
            menu.getItem(0).icon =
                ContextCompat.getDrawable(
                    it,
                    if ((viewModel.counter.value ?: 0) > 0) R.drawable.ic_eye_open else R.drawable.ic_eye_closed,
                )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.action_show_all_codes -> {
                viewModel.run {
                    // A null counter is not 0, so it takes the reset branch as well.
                    when (mutableCounter.value) {
                        0 -> {
                            // Only with the counter at zero does the item request revealing all
                            // codes, behind the device security check.
                            emitIfDeviceSecure(RequestShowAllCodes)
                        }

                        else -> {
                            // Cancelling the countdown and setting the counter to 0 makes the
                            // counter observer clear the blink and refresh the eye icon.
                            countdown.cancel()
                            mutableCounter.value = 0
                        }
                    }
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Lets LiveData used in the layout's binding expressions update with the view
            // lifecycle.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(viewModel)

            refreshLayout.setOnRefreshListener(KeyboardCodeListRefreshListener(this@KeyboardCodeListFragment))
            // The helper is attached to the base fragment's recyclerView.
            swipeToDeleteTouchHelper.attachToRecyclerView(this@KeyboardCodeListFragment.recyclerView)
        }

        // Triggered by the key alone; the bundle's contents are ignored, even when null.
        getBackStackData<Bundle?>("SHOW_ALL_CODES_REQUEST_KEY") { _ ->
            launchWhenResumed {
                startCountdownWhenResumed(this@KeyboardCodeListFragment, listFragment = this@KeyboardCodeListFragment)
            }
            trackScreen("KeyboardCodeListViewCodes")
        }

        getBackStackData<Bundle?>("DELETE_CODE_REQUEST_KEY") { bundle ->
            bundle ?: return@getBackStackData
            // From API 33 the typed getSerializable is used; older versions use the untyped call
            // with a safe cast, so a value of the wrong type becomes null and the result is
            // dropped.
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("DELETE_CODE_ARG", KeyboardCode::class.java)
                } else {
                    bundle.getSerializable("DELETE_CODE_ARG") as? KeyboardCode
                }
            result ?: return@getBackStackData
            launchWhenResumed {
                deleteRequestWhenResumed(this@KeyboardCodeListFragment, listFragment = this@KeyboardCodeListFragment, code = result)
            }
        }

        getBackStackData<Bundle?>("CREATE_CODE_REQUEST_KEY") { bundle ->
            bundle ?: return@getBackStackData
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("CREATE_CODE_ARG", KeyboardCodeType::class.java)
                } else {
                    bundle.getSerializable("CREATE_CODE_ARG") as? KeyboardCodeType
                }
            result ?: return@getBackStackData
            launchWhenResumed {
                createRequestWhenResumed(this@KeyboardCodeListFragment, listFragment = this@KeyboardCodeListFragment, type = result)
            }
        }

        getBackStackData<Bundle?>("CODE_DETAIL_REQUEST_KEY") { bundle ->
            bundle ?: return@getBackStackData
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("CODE_DETAIL_ARG", KeyboardCode::class.java)
                } else {
                    bundle.getSerializable("CODE_DETAIL_ARG") as? KeyboardCode
                }
            result ?: return@getBackStackData
            launchWhenResumed {
                openCodeDetailWhenResumed(this@KeyboardCodeListFragment, listFragment = this@KeyboardCodeListFragment, code = result)
            }
        }

        // Every code is wrapped as a ListItem with the flag set to true and the whole list is
        // submitted on each emission.
        viewModel.keyboardCodes.observe(viewLifecycleOwner) { keyboardCodes ->
            val items =
                keyboardCodes.map { keyboardCode ->
                    ListItem(keyboardCode, true)
                }
            submitList(items)
        }

        viewModel.run {
            // A second, separate observer on the same keyboardCodes LiveData.
            keyboardCodes.observe(viewLifecycleOwner, KeyboardCodeListObserver(this@KeyboardCodeListFragment))

            // Both the deleting and creating states go to LoadingObserver instances bound to the
            // activity.
            deletingCode.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))
            creatingCode.observe(viewLifecycleOwner, LoadingObserver(requireActivity()))

            loading.observe(
                viewLifecycleOwner,
                { isLoading ->
                    isLoading ?: return@observe
                    // A null state is skipped; true slides the four sub-items in and rotates the
                    // clear button open, false slides them out and rotates it closed.
                    listOf(
                        binding.scanButton,
                        binding.addButton,
                        binding.scanLabel,
                        binding.addLabel,
                    ).forEach {
                        it.startAnimation(
                            when (isLoading) {
                                true -> showFabSubItemsAnim
                                false -> hideFabSubItemsAnim
                            },
                        )
                    }
                    binding.clearButton.startAnimation(
                        when (isLoading) {
                            true -> rotateOpenAnim
                            false -> rotateCloseAnim
                        },
                    )
                },
            )

            counter.observe(viewLifecycleOwner) { count ->
                activity?.invalidateOptionsMenu()
                // At 5 the empty text starts blinking and at 0 the blink is cleared; other values
                // leave it as it is, so a blink started at 5 keeps running until the counter
                // reaches 0.
                when (count) {
                    5 -> {
                        binding.emptyText.startAnimation(countdownBlinkAnimation)
                    }

                    0 -> {
                        binding.emptyText.clearAnimation()
                    }
                }
            }

            this@KeyboardCodeListFragment.repeatWhenStarted {
                // collectLatest cancels the handling of an action still running when a newer one
                // arrives, and a fresh handler is built for each action.
                actions.collectLatest { action ->
                    KeyboardCodeActionHandler(this@KeyboardCodeListFragment).handle(action)
                }
            }
        }
    }

    /**
     * An inner class, so each row can reach the fragment's view lifecycle owner and view model.
     */
    inner class KeyboardCodeViewHolder(parent: RecyclerView) :
        RecyclerViewHolder(parent, R.layout.item_keyboard_code) {
        /**
         * Bound once per holder and reused for every row it shows.
         */
        private val binding: ItemKeyboardCodeBinding by lazy { ItemKeyboardCodeBinding.bind(itemView) }

        override fun bind(
            listItem: ListItem?,
            count: Int,
            withLabel: Boolean,
        ) {
            super.bind(listItem, count, withLabel)
            // When the row's data is not a KeyboardCode, nothing is rebound, so the views keep
            // whatever the holder showed before.
            val data = listItem?.data as? KeyboardCode
            data?.let {
                with(binding) {
                    lifecycleOwner = viewLifecycleOwner
                    setItem(data)
                    setListViewModel(viewModel)
                }
            }
        }
    }
}

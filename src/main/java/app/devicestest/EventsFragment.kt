/*
 * Shows the journal event list in a RecyclerView with pull-to-refresh and infinite scrolling,
 * binding views through an AndroidAnnotations OnViewChangedNotifier. onCreate reads the filter and
 * timestamp arguments and assigns preferences, the API client and the event bus while its notifier
 * is current. onViewCreated then fires onViewChanged, which binds views, builds the JournalAdapter
 * and starts requests. onDestroyView clears every view reference.
 */
package app.devicestest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.androidannotations.api.view.OnViewChangedNotifier
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.JournalAdapter
import com.squareup.otto.Subscribe as ObservesEvent
import events.JournalEvent
import events.ShutterListEvent
import helpers.ActivityHelper
import app.ui.AppPreferences
import app.theme.FeatureFlags
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedListener
import com.tordavan.epsmobile.features.home.NetworkHelper
import com.tordavan.epsmobile.features.login.LoginRepository
import com.tordavan.epsmobile.network.EpsApiClient
import com.tordavan.epsmobile.tools.Flavor
import com.tordavan.protection24.R
import java.util.Calendar

/** A selected date shows its range in the journal header's compact period row. */
private var JournalAdapter.hasDateRange: Boolean
    get() = compactPeriod
    set(value) { compactPeriod = value }
/**
 * Read-only access to the adapter's range calendars, which onViewChanged mutates in place.
 */
private val JournalAdapter.rangeEndCalendar: Calendar get() = endDate
private val JournalAdapter.rangeStartCalendar: Calendar get() = startDate

class EventsFragment : ShutterTimelineFragment(), HasViews, OnViewChangedListener {

    /**
     * Notifier this fragment registers with in onCreate and fires in onViewCreated.
     */
    @JvmField
    val stateHolder = OnViewChangedNotifier()
    /**
     * Root view from onCreateView, used by internalFindViewById; it is null before creation and
     * after onDestroyView.
     */
    @JvmField
    var view: View? = null

    companion object {
        const val defaultId = 0
    }

    init {
        HashMap<Any, Any>()
    }

    override fun onViewChanged(viewFinder: HasViews) {
        recyclerView = viewFinder.internalFindViewById(R.id.recycler_view)
        headerImage = viewFinder.internalFindViewById(R.id.fragment_events_background_image)
        swipeRefresh = viewFinder.internalFindViewById(R.id.swipe_refresh_layout)
        // Called before rangeStart and rangeEnd are read below.
        computeDateRange()
        swipeRefresh.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(activity)
        val journalAdapter = JournalAdapter(
            activity,
            this,
            ArrayList<Any>(),
            showAlerts,
            showEvents,
            showDefects,
            startingOver,
            LoginRepository.getNetworkSale(),
            appPreferences
        )
        adapter = journalAdapter
        // A non-zero timestamp from the arguments switches the adapter header to the compact range
        // and copies the range into its calendars; 0 means no date was selected.
        if (selectedDate != 0L) {
            journalAdapter.hasDateRange = true
            journalAdapter.rangeEndCalendar.timeInMillis = rangeEnd
            journalAdapter.rangeStartCalendar.timeInMillis = rangeStart
        }

        // Avatars are observed only when none are available yet.
        if (activity != null && NetworkHelper.getAvatars(activity!!).isEmpty()) {
            NetworkHelper.getAvatarsLiveData(activity!!)
                .observe(viewLifecycleOwner, ListObserver(this))
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(InfiniteScrollListener(this))

        // Only the SEPSAD flavor keeps the header image.
        if (!Flavor.SEPSAD.isCurrent()) {
            headerImage.setImageBitmap(null)
        }

        if (FeatureFlags.isSouscriptionRideauEnabled()) {
            apiClient.requestShutterList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // stateHolder is installed in the current notifier for the whole of onCreate, including super.onCreate.
        // The previous value is put back at the end.
        val previous = OnViewChangedNotifier.replaceNotifier(stateHolder)
        // activity!! throws if the fragment is not attached at this point.
        appPreferences = AppPreferences(activity!!)
        // Registering while stateHolder is current ties this listener to it.
        OnViewChangedNotifier.registerOnViewChangedListener(this)

        arguments?.let { args ->
            if (args.containsKey("extraTypeFilter")) {
                filterMode = args.getInt("extraTypeFilter")
            }
            if (args.containsKey("extraTimestamp")) {
                selectedDate = args.getLong("extraTimestamp")
            }
        }
        apiClient = EpsApiClient.getInstance(activity)
        activityHelper = ActivityHelper.getEventBus(activity)
        // super.onCreate runs with the arguments, client and bus already assigned.
        super.onCreate(savedInstanceState)
        OnViewChangedNotifier.replaceNotifier(previous)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> internalFindViewById(id: Int): T {
        // Unchecked cast; returns null when there is no view or no matching id.
        return view?.findViewById<View>(id) as T
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Falls back to inflating fragment_events when the parent returns no view.
        view = super.onCreateView(inflater, container, savedInstanceState)
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_events, container, false)
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view = null
        recyclerView = null
        headerImage = null
        swipeRefresh = null
    }

    @ObservesEvent
    override fun onReceivedData(event: JournalEvent) {
        super.onReceivedData(event)
    }

    @ObservesEvent
    override fun onShutterListReceived(event: ShutterListEvent) {
        super.onShutterListReceived(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs onViewChanged now that the view exists for internalFindViewById.
        stateHolder.notifyViewChanged(this)
    }
}

/*
 * Shows the payment terminals of the selected branch, either embedded in a screen or as a
 * fixed-size dialog. In dialog mode, the list passed through newInstance fills the adapter
 * directly. Otherwise the list is requested through the view model. The first request, the Refresh
 * button and a tap on a terminal all go through getOrSetTerminalList. It opens a progress dialog
 * that the view model's list or error observer later closes. setAsDialog must be called before
 * onCreate for the passed list to be read, and the flag is saved so a recreated fragment keeps its
 * mode.
 */
package com.zentator.bigpospro.fragment.terminal

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zentator.bigpospro.R
import com.zentator.bigpospro.adapter.TerminalSelectionListAdapter
import com.zentator.bigpospro.base.BaseActivity
import com.zentator.bigpospro.base.BaseDialogFragment
import com.zentator.bigpospro.databinding.FragmentTerminalSelectionBinding
import com.zentator.bigpospro.global.setFonts
import com.zentator.bigpospro.global.showToast
import com.zentator.bigpospro.global.StringFile
import com.zentator.bigpospro.helpers.config.getSelectedBranchID
import com.zentator.bigpospro.model.TerminalListData
import com.zentator.bigpospro.viewmodel.TerminalSelectionViewModel

class TerminalSelectionsFragment: BaseDialogFragment() {

    private var _binding: FragmentTerminalSelectionBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding: FragmentTerminalSelectionBinding get() = _binding!!
    private val mTerminalSelectionViewModel: TerminalSelectionViewModel by viewModels()
    private var terminalDeviceListAdapter: TerminalSelectionListAdapter? = null
    private var isDialogMode = false
    /**
     * Filled from the arguments only in dialog mode; otherwise it stays empty.
     */
    private var allterminalList: ArrayList<TerminalListData> = ArrayList()

    /**
     * Called with true once Done succeeds; nothing is reported on failure.
     */
    var onResult: ((Boolean) -> Unit)? = null

    fun setAsDialog(isDialog: Boolean) {
        this.isDialogMode = isDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the current value when the key is absent, so a first creation keeps what
        // setAsDialog set.
        savedInstanceState?.let { isDialogMode = it.getBoolean(STATE_DialogMode, isDialogMode) }
        if (isDialogMode) {
            arguments?.let {
                // The safe cast gives an empty list when the argument is missing or of another
                // type.
                allterminalList = it.getSerializable(ARG_DataArgs) as? ArrayList<TerminalListData> ?: ArrayList()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_DialogMode, isDialogMode)
    }

    companion object {
        private const val ARG_DataArgs = "appDataArgs"
        private const val STATE_DialogMode = "isDialogMode"

        /**
         * The list travels in the arguments bundle and is read back in onCreate, but only when
         * dialog mode is on.
         */
        fun newInstance(terminalDatas: ArrayList<TerminalListData>) : TerminalSelectionsFragment {
            return TerminalSelectionsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DataArgs, terminalDatas)
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // Later calls such as showDialog, showToast and windowManager go through this context.
            // A host that is not a BaseActivity fails here with a new ClassCastException naming
            // the activity.
            setContext(activity as BaseActivity)
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement onViewSelected")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTerminalSelectionBinding.inflate(inflater, container, false)
        // Order matters: init wires the adapter and observers, setLabelWithUI sets texts and
        // header visibility, and then the listeners are attached to the inflated views.
        init()
        setLabelWithUI()
        setupClickListeners()
        return binding.root
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Dialog mode builds a plain Dialog with the terminal layout; embedded mode keeps the base
        // class dialog.
        return if (isDialogMode) {
            Dialog(requireContext()).apply {
                setContentView(R.layout.fragment_terminal__selection)
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }

    private fun init() {
        // Selecting a terminal reloads the list for that terminal
        terminalDeviceListAdapter  = TerminalSelectionListAdapter { terminalID ->
            getOrSetTerminalList(hashMapOf(
                "branch_id" to getSelectedBranchID(),
                "terminal_id" to terminalID)
            )
        }

        binding.rcvTerminalList.layoutManager = LinearLayoutManager(context)
        binding.rcvTerminalList.adapter = terminalDeviceListAdapter

        // Use the passed list in dialog mode, otherwise call API for the terminal list
        if (isDialogMode) {
            terminalDeviceListAdapter?.setData(allterminalList)
        } else {
            getOrSetTerminalList(hashMapOf("branch_id" to getSelectedBranchID()))
        }

        // Observers are tied to the view lifecycle. Any error closes the progress dialog and shows
        // the message as a toast.
        mTerminalSelectionViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            context.dissmissDialog()
            context.showToast(errorMessage)
        }

        //Terminal Detail List API Response
        mTerminalSelectionViewModel.terminalList.observe(viewLifecycleOwner) { filters ->
            context.dissmissDialog()
            // An empty result shows the no-data text and hides the list without calling setData,
            // so the adapter keeps its old rows out of sight.
            if (filters.size > 0) {
                terminalDeviceListAdapter?.setData(filters)
                binding.tvTerminalDataAvailable.visibility = View.GONE
                binding.rcvTerminalList.visibility = View.VISIBLE
            } else {
                binding.tvTerminalDataAvailable.visibility = View.VISIBLE
                binding.rcvTerminalList.visibility = View.GONE
            }
        }
    }

    private fun setLabelWithUI() {
        binding.tvTerminalDataAvailable.text = StringFile.no_data_available_txt
        binding.tvTerminalDataAvailable.setFonts("B")

        // The header with the title, Refresh and Done exists only in dialog mode. In embedded mode
        // those buttons are hidden along with it.
        if (isDialogMode) {
            binding.rlTerminalSelectionHeader.visibility = View.VISIBLE
            binding.tvSetDefaultTerminal.text = StringFile.terminal_notification_list
            binding.tvTerminalSelectionRefresh.text = StringFile.Refresh_txt
            binding.tvTerminalSelectionDone.text = StringFile.done_txt

            binding.tvSetDefaultTerminal.setFonts("B")
            binding.tvTerminalSelectionRefresh.setFonts("B")
            binding.tvTerminalSelectionDone.setFonts("B")
            binding.cardTerminalList.radius = resources.getDimension(R.dimen._10sdp)
        } else {
            binding.rlTerminalSelectionHeader.visibility = View.GONE
        }
    }

    private fun setupClickListeners() {
        binding.tvTerminalSelectionDone.setOnClickListener {
            // A null adapter counts as nothing selected, so the toast is shown.
            if (terminalDeviceListAdapter?.isAnyDefaultSelected() == true) {
                onResult?.invoke(true)
                dismiss()
            } else {
                context.showToast(StringFile.please_select_atleast_one_item_txt)
            }
        }

        binding.tvTerminalSelectionRefresh.setOnClickListener {
            // Unlike a terminal tap, this sends no terminal_id and reloads the whole branch list.
            getOrSetTerminalList(hashMapOf("branch_id" to getSelectedBranchID()))
        }
    }

    //Get Terminal List
    private fun getOrSetTerminalList(apiParam: HashMap<String, Any>) {
        // The progress dialog opened here is closed by either observer in init.
        context.showDialog()
        mTerminalSelectionViewModel.createPaymentIntentAPICall(context, apiParam)
    }

    override fun onResume() {
        super.onResume()
        // Sizing is done here, once the dialog window exists. For example, a 1920×1080 display
        // gives a centered 1152×756 window.
        if (isDialogMode) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back and outside taps do not close it; Done is the way out.
            dialog?.setCancelable(false)
            val params = WindowManager.LayoutParams().apply {
                // Copies the current attributes so only width, height and gravity change.
                copyFrom(dialog?.window?.attributes)
            }
            val displayMetrics = DisplayMetrics()
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val displayHeight = displayMetrics.heightPixels
            val displayWidth = displayMetrics.widthPixels
            val dialogWindowWidth = (displayWidth * 0.6f).toInt()
            val dialogWindowHeight = (displayHeight * 0.7f).toInt()

            params.width = dialogWindowWidth
            params.height = dialogWindowHeight
            params.gravity = Gravity.CENTER

            dialog?.window?.attributes = params
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Asks the view model to cancel any request still running when the view is torn down.
        mTerminalSelectionViewModel.cancelApiCall()
    }
}

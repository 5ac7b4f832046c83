/*
 * Shows a feedback form whose text box updates a live character counter and enables the submit
 * button only for non-blank text of at most 110 characters. A click checks the length again and
 * rejects sends that come within two seconds of the last accepted one. Otherwise it subscribes to
 * the view model's result LiveData and asks the view model to send the feedback with an optional
 * contact. On success the form is cleared and a delayed task on the main handler pops the screen
 * two seconds later, while a failure shows the error message. Views are looked up through a
 * per-view cache, which is emptied when the view is destroyed, along with any pending handler
 * tasks.
 */
package com.mellarel.painterspace.app.settings

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import unnamed.FeedbackViewModel
import unnamed.Result
import unnamed.TextWatcherAdapter
import unnamed.Toast2
import unnamed.ViewCacheFragment2
import unnamed.isViewAttached
import unnamed.observeInViewLifecycle

class FeedbackFragment : ViewCacheFragment2() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var version: String

    /**
     * Maps view ids to views found in the current view hierarchy, so it must be emptied whenever
     * that hierarchy goes away.
     */
    private val _cache = LinkedHashMap<Int, View>()
    private lateinit var viewModel: FeedbackViewModel
    /**
     * Epoch milliseconds of the last accepted submit, where 0 means none yet. Because of that, the
     * first click always passes the two-second check.
     */
    private var lastSubmitTime = 0L

    /**
     * Pops the screen only if the fragment's view is still attached when the delayed post finally
     * runs.
     */
    private class PopBackRunnable(private val fragment: FeedbackFragment) : Runnable {
        override fun run() {
            if (fragment.isViewAttached) {
                fragment.activity?.onBackPressed()
            }
        }
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this, viewModelFactory)[FeedbackViewModel::class.java]
        lastSubmitTime = 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_feedback, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending pop-back task so it cannot run after the view is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        // Emptied here so a recreated view never gets views from the old hierarchy.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = view.context
        // 返回
        (getCachedView(R.id.btnBack) as ImageView).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // 反馈输入框
        val feedbackEdit = getCachedView(R.id.editFeedback) as EditText
        feedbackEdit.addTextChangedListener(object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable?) {
                val enable = s != null && !s.isBlank()
                setSubmitButtonEnabled(enable)
                val feedbackTextLength = s?.length ?: 0
                // The counter shows the current length against the limit, for example 42/110. At
                // 111 characters the button is disabled even though the text is not blank.
                val feedbackLimitView = getCachedView(R.id.textFeedbackCount) as TextView?
                feedbackLimitView?.text = "$feedbackTextLength/110"
                // 反馈内容超过110字时，禁用提交按钮
                setSubmitButtonEnabled(enable && feedbackTextLength <= 110)
            }
        })
        // Starts disabled because the watcher has not fired yet for the initially empty box.
        setSubmitButtonEnabled(false)
        // 提交
        getSubmitButton()?.setOnClickListener { v ->
            val feedback = feedbackEdit.text.toString()
            val now = System.currentTimeMillis()
            when {
                feedback.length > 110 ->
                    Toast2.makeText(context, R.string.feedback_too_long, Toast.LENGTH_SHORT).show()
                // For example, an accepted submit at 10000 ms rejects clicks up to and including
                // 12000 ms, and a click at 12001 ms goes through.
                now - lastSubmitTime <= 2000L ->
                    Toast2.makeText(context, R.string.feedback_too_frequent, Toast.LENGTH_SHORT).show()
                else -> {
                    // 隐藏键盘
                    ViewCompat.getWindowInsetsController(v)?.hide(WindowInsetsCompat.Type.ime())
                    lastSubmitTime = now
                    // Removes the previous submit's observer so repeated sends never stack
                    // observers.
                    viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
                    // The retained result of an earlier send is skipped; only the new one is shown.
                    val staleResult = viewModel.resultLiveData.value
                    // LiveData hands its current value to a new observer at once, so the identity
                    // check against staleResult is what drops that retained value.
                    observeInViewLifecycle(viewModel.resultLiveData) { result ->
                        if (result !== staleResult) when (result) {
                            is Result.Success -> {
                                // 显示提交成功文字
                                Toast2.makeText(view.context, R.string.feedback_sent, Toast.LENGTH_SHORT)
                                    .show()
                                // 清空反馈输入框
                                (getCachedView(R.id.editFeedback) as EditText).text?.clear()
                                // Clearing the text above runs the watcher, which disables submit
                                // for the two seconds before the screen closes.
                                mainHandler.postDelayed(PopBackRunnable(this@FeedbackFragment), 2000L)
                            }
                            is Result.Failure -> {
                                // The message goes through toString, so a missing message still
                                // yields a string to show.
                                Toast2.makeText(
                                    requireContext(),
                                    result.exception.localizedMessage.toString(),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                    // 联系方式输入框
                    val contactText = getCachedView(R.id.editContact) as EditText?
                    viewModel.sendFeedback(
                        feedback,
                        contactText?.text?.toString()?.takeIf { it.isNotBlank() },
                    )
                }
            }
        }
    }

    private fun setSubmitButtonEnabled(enable: Boolean) {
        // Does nothing when there is no view, yet or any more.
        val button = getSubmitButton() ?: return
        button.isEnabled = enable
        if (enable) {
            button.setTextColor(Color.WHITE)
        } else {
            button.setTextColor(Color.parseColor("#999999"))
        }
    }

    fun getSubmitButton(): TextView? =
        view?.findViewById(R.id.btnSubmit)

    override fun clearViewCache() {
        _cache.clear()
    }

    /**
     * Returns the cached view for an id, or finds it in the current view and caches it. It returns
     * null when there is no view or no match.
     */
    fun getCachedView(id: Int): View? =
        _cache[id] ?: view?.findViewById<View>(id)?.also { _cache[id] = it }
}

/*
 * Shows a medication-taking rate between a start date and an end date as an organ picture plus an
 * animated wave, recomputing it whenever either date is picked. onCreateView reads the schedule
 * start day and transplant type from the "user_information" preferences, fills both date labels
 * (start from the stored day, end from today) and computes the first rate. The date picker
 * listeners rewrite a label, calculatePercent walks the reminder database day by day for check
 * rows, and showProgress maps the result to one of three image and wave tiers per organ type. The
 * close button, also fired by the back key through MainActivity, swaps in ScheduleFragment and
 * notifies the host's ScheduleCallbacks.
 */
package app.drug.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.db.ReminderDatabase
import app.util.CommonUtils
import com.jalnefen.drug.trans.MainActivity
import com.jalnefen.drug.trans.R
import me.itangqi.waveloadingview.WaveLoadingView
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class StatisticsFragment : Fragment(), MainActivity.BackPressedListener {
    /**
     * Both date labels hold text in year-month-day form split on "-"; calculatePercent reads the
     * parts back, so any new text written here must keep three numeric fields.
     */
    lateinit var startDateView: TextView
    lateinit var endDateView: TextView
    lateinit var percentView: TextView
    lateinit var closeButton: Button
    /**
     * Last chosen start date, with a zero-based month as Calendar uses it; these seed the start
     * DatePickerDialog so it reopens on the shown date.
     */
    var pickedYear: Int = 0
    var pickedMonth: Int = 0
    var pickedDay: Int = 0
    /**
     * Same as the picked fields but for the end date dialog; initialised to today in onCreateView.
     */
    var endYear: Int = 0
    var endMonth: Int = 0
    var endDay: Int = 0
    /**
     * Scratch list refilled for every day inside calculatePercent and cleared at the end of that
     * day.
     */
    var drugTimes : ArrayList<String> = ArrayList()
    /**
     * Collects the drug_check values for the whole range; calculatePercent clears it after
     * counting, so leftovers never carry into the next call.
     */
    var drugChecks : ArrayList<String> = ArrayList()
    lateinit var confettiView: KonfettiView
    lateinit var waveView: WaveLoadingView
    lateinit var organImageView: ImageView
    lateinit var beforeScheduleDay : String
    lateinit var today : String
    /**
     * Organ code that selects the drawables and colours in showProgress (1001 kidney, 1002 liver,
     * 1003 lung, 1004 pancreas images); it stays 1001 when the stored preference matches none of
     * the four strings.
     */
    var transplantType = 1001

    /**
     * Host callbacks used by the close button; non-null only while attached to a context that
     * implements ScheduleCallbacks.
     */
    var listener: ScheduleCallbacks? = null

    /**
     * Registers this fragment for back presses; the cast means the host must be MainActivity or
     * attaching throws ClassCastException.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity as MainActivity).backListener = this
    }
    override fun onDetach() {
        super.onDetach()
        // Dropping the callback reference here keeps the close handler from calling into a
        // detached host.
        listener = null
    }

    @SuppressLint("LongLogTag")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ScheduleCallbacks) {
            listener = context
        }
    }

    /**
     * Runs when the user confirms a start date: stores it, rewrites the start label and recomputes
     * the rate against the current end label.
     */
    var startDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        pickedYear = year
        pickedMonth = monthOfYear
        pickedDay = dayOfMonth


        // monthOfYear is zero-based, so 1 is added and single digits are padded; for monthOfYear 2
        // and day 7 the label becomes year-03-07.
        var month = ""+pickedMonth.plus(1)
        if(pickedMonth+1 <10){
            month = "0"+pickedMonth.plus(1)
        }

        var day = ""+pickedDay
        if(pickedDay < 10){
            day = "0"+pickedDay
        }

        startDateView.setText(String.format("%d-%s-%s", pickedYear,month,day))

        // Both labels are read back as text, so the rate always uses whatever the other label
        // currently shows.
        val percent = calculatePercent(startDateView.text.toString(), endDateView.text.toString())

        showProgress(transplantType, percent)
    }

    /**
     * Mirror of startDateListener for the end date; it rewrites the end label and recomputes with
     * the existing start label.
     */
    var endDateListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        endYear = year
        endMonth = monthOfYear
        endDay = dayOfMonth


        var month = ""+endMonth.plus(1)
        if(endMonth+1 <10){
            month = "0"+endMonth.plus(1)
        }

        var day = ""+endDay
        if(endDay < 10){
            day = "0"+endDay
        }

        endDateView.setText(String.format("%d-%s-%s", endYear,month,day))

        CommonUtils.logInfo("TakingStatisticsFragment", "btn1 = " + startDateView.text.toString())
        endDateView.text.toString()

        val percent = calculatePercent(startDateView.text.toString(), endDateView.text.toString())

        showProgress(transplantType, percent)
    }

    /**
     * Also records the type into transplantType so later date changes redraw the same organ.
     */
    fun showProgress(type : Int, percent : Int) {
        transplantType = type
        lateinit var color1 :String
        lateinit var color2 :String
        lateinit var color3 :String
        lateinit var color4 :String
        lateinit var color5 :String
        lateinit var color6 :String
        // The text shows the exact rate, while the wave below snaps to one of three levels.
        percentView.setText(percent.toString()+"%")

        // Each organ branch uses three tiers: at most 30 shows the _10 image with a 30 wave, 31 to
        // 69 the _50 image with a 50 wave, and 70 or more the _100 image with a 70 wave plus
        // confetti; for example 45 lands in the middle tier.
        if(type == 1001) {
            // The faint tiers reuse the full colour with an alpha prefix, so the border and wave
            // grow more opaque as the tier rises.
            color1 = "#30F86BA3"
            color2 = "#30FFB3D3"
            color3 = "#60F86BA3"
            color4 = "#60FFB3D3"
            color5 = "#F86BA3"
            color6 = "#FFB3D3"

            if(percent <= 30) {
                organImageView.setImageResource(R.drawable.kidney_10)
                waveView.setAmplitudeRatio(30)
                waveView.setProgressValue(30)
                waveView.setBorderColor(Color.parseColor(color1))
                waveView.setWaveColor(Color.parseColor(color2))
            } else if(percent < 70) {
                organImageView.setImageResource(R.drawable.kidney_50)
                waveView.setAmplitudeRatio(50)
                waveView.setProgressValue(50)
                waveView.setBorderColor(Color.parseColor(color3))
                waveView.setWaveColor(Color.parseColor(color4))
            } else if(percent >= 70){
                organImageView.setImageResource(R.drawable.kidney_100)
                waveView.setAmplitudeRatio(70)
                waveView.setProgressValue(70)
                waveView.setBorderColor(Color.parseColor(color5))
                waveView.setWaveColor(Color.parseColor(color6))
                launchConfetti()
            }
        } else if(type == 1002) {
            color1 = "#30f37e96"
            color2 = "#30f8b4c1"
            color3 = "#60f37e96"
            color4 = "#60f8b4c1"
            color5 = "#f37e96"
            color6 = "#f8b4c1"

            if(percent <= 30) {
                organImageView.setImageResource(R.drawable.liver_10)
                waveView.setAmplitudeRatio(30)
                waveView.setProgressValue(30)
                waveView.setBorderColor(Color.parseColor(color1))
                waveView.setWaveColor(Color.parseColor(color2))
            } else if(percent < 70) {
                organImageView.setImageResource(R.drawable.liver_50)
                waveView.setAmplitudeRatio(50)
                waveView.setProgressValue(50)
                waveView.setBorderColor(Color.parseColor(color3))
                waveView.setWaveColor(Color.parseColor(color4))
            } else if(percent >= 70) {
                organImageView.setImageResource(R.drawable.liver_100)
                waveView.setAmplitudeRatio(70)
                waveView.setProgressValue(70)
                waveView.setBorderColor(Color.parseColor(color5))
                waveView.setWaveColor(Color.parseColor(color6))
                launchConfetti()
            }
        } else if(type == 1003) {
            color1 = "#30e4b8dd"
            color2 = "#30eed2e9"
            color3 = "#60e4b8dd"
            color4 = "#60eed2e9"
            color5 = "#e4b8dd"
            color6 = "#eed2e9"
            if(percent <= 30) {
                organImageView.setImageResource(R.drawable.lung_10)
                waveView.setAmplitudeRatio(30)
                waveView.setProgressValue(30)
                waveView.setBorderColor(Color.parseColor(color1))
                waveView.setWaveColor(Color.parseColor(color2))

            } else if(percent < 70) {
                organImageView.setImageResource(R.drawable.lung_50)
                waveView.setAmplitudeRatio(50)
                waveView.setProgressValue(50)
                waveView.setBorderColor(Color.parseColor(color3))
                waveView.setWaveColor(Color.parseColor(color4))

            } else if(percent >= 70) {
                organImageView.setImageResource(R.drawable.lung_100)
                waveView.setAmplitudeRatio(70)
                waveView.setProgressValue(70)
                waveView.setBorderColor(Color.parseColor(color5))
                waveView.setWaveColor(Color.parseColor(color6))
                launchConfetti()
            }
        } else if(type == 1004) {
            color1 = "#30f5ebd1"
            color2 = "#30f7ecd2"
            color3 = "#60f5ebd1"
            color4 = "#60f7ecd2"
            color5 = "#f5ebd1"
            color6 = "#f7ecd2"
            if(percent <= 30) {
                organImageView.setImageResource(R.drawable.pancreas_10)
                waveView.setAmplitudeRatio(30)
                waveView.setProgressValue(30)
                waveView.setBorderColor(Color.parseColor(color1))
                waveView.setWaveColor(Color.parseColor(color2))
            } else if(percent < 70) {
                organImageView.setImageResource(R.drawable.pancreas_50)
                waveView.setAmplitudeRatio(50)
                waveView.setProgressValue(50)
                waveView.setBorderColor(Color.parseColor(color3))
                waveView.setWaveColor(Color.parseColor(color4))
            } else if(percent >= 70) {
                organImageView.setImageResource(R.drawable.pancreas_100)
                waveView.setAmplitudeRatio(70)
                waveView.setProgressValue(70)
                waveView.setBorderColor(Color.parseColor(color5))
                waveView.setWaveColor(Color.parseColor(color6))
                launchConfetti()
            }
        }
        // Reached for every type, so even an unknown type restarts the wave with the percent text
        // updated but the image and colours left as they were.
        waveView.setAnimDuration(3000)
        waveView.startAnimation()
    }

    fun launchConfetti() {
        // Posting defers the burst until the view has been laid out, so confettiView.width below
        // is the measured width instead of zero.
        confettiView.post {
        confettiView.build()
            .addColors(
                Color.parseColor("#FF694B"),
                Color.parseColor("#73A4FF"),
                Color.parseColor("#E58CFE"),
                Color.parseColor("#FF986F"),
                Color.parseColor("#55DFAD"),
                Color.parseColor("#FEF00C")
            )
            .setDirection(0.0, 359.0)
            .setSpeed(1f, 5f)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .addShapes(Shape.RECT, Shape.CIRCLE)
            .addSizes(Size(12, 5f))
            .setPosition(-50f, confettiView.width + 50f, -50f, -50f)
            .streamFor(100, 5000L)
        }
    }

    @SuppressLint("LongLogTag")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are bound before any listener or showProgress touches the lateinit fields; calling
        // either earlier would throw UninitializedPropertyAccessException.
        val root = inflater.inflate(R.layout.notification_taking_statistics_fragment, container, false) as ViewGroup

        startDateView = root.findViewById(R.id.statistics_btn1)!!
        endDateView = root.findViewById(R.id.statistics_btn2)!!
        closeButton = root.findViewById(R.id.statistics_close_btn3)!!
        // Two calendars start at now: one is later moved to the schedule start day, the other
        // keeps today for the end dialog.
        val calendar = GregorianCalendar()
        val calendar2 = GregorianCalendar()
        pickedYear = calendar.get(Calendar.YEAR)
        pickedMonth = calendar.get(Calendar.MONTH)
        pickedDay = calendar.get(Calendar.DAY_OF_MONTH)
        endYear = calendar2.get(Calendar.YEAR)
        endMonth = calendar2.get(Calendar.MONTH)
        endDay = calendar2.get(Calendar.DAY_OF_MONTH)
        val sharedPref : SharedPreferences = requireContext().getSharedPreferences("user_information", Context.MODE_PRIVATE)
        // The stored start day is expected in the same year-month-day form as
        // CommonUtils.dateFormat, since it is both parsed with that format and split on "-" below.
        beforeScheduleDay = sharedPref.getString("before_schedule_day", "null")!!
        val getTransplantType = sharedPref.getString("transplant_type", "null")!!


        // Maps the stored transplant label to the organ code; the order of checks does not matter
        // because the labels are distinct.
        if(getTransplantType == "폐 이식") {
            transplantType = 1003
        } else if(getTransplantType == "간 이식") {
            transplantType = 1002
        } else if(getTransplantType == "신장 이식") {
            transplantType = 1001
        } else if(getTransplantType == "췌장 이식") {
            transplantType = 1004
        }

        val date = Date()
        // Formatting and reparsing today drops the time of day, so the subtraction below counts
        // whole days between two midnights.
        val nowDate = CommonUtils.dateFormat.format(date)// 오늘 날짜
        var nowDate2:Date? = null
        var beforeScheduleDay2:Date? = null
        try {
            nowDate2 = CommonUtils.dateFormat.parse(nowDate)
            beforeScheduleDay2 = CommonUtils.dateFormat.parse(beforeScheduleDay)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // 오늘 날짜에서 복용시작일 날짜 빼기
       val end1 = nowDate2!!.time - beforeScheduleDay2!!.time
        // 두 시간에 차 (86400000 은 해당일)
        var day = end1 / (24 * 60 * 60 * 1000)
        // Splitting the stored day feeds the start dialog; the month is made zero-based for
        // Calendar.set and then read back into the picked fields.
        var days = beforeScheduleDay.split("-")
        val strDate1 = days.get(0)
        val strDate2 = days.get(1)
        val strDate3 = days.get(2)
        calendar.set(strDate1.toInt(), strDate2.toInt() - 1, strDate3.toInt())
        pickedYear = calendar.get(Calendar.YEAR)
        pickedMonth = calendar.get(Calendar.MONTH)
        pickedDay = calendar.get(Calendar.DAY_OF_MONTH)
        // The label keeps the stored parts unchanged, including any zero padding they already
        // have.
        startDateView.text = String.format("%s-%s-%s", strDate1, strDate2,strDate3)

        // The end label starts as today's date in the same format as the start day.
        today = CommonUtils.dateFormat.format(date.time)
        var days2 = today.split("-")
        val strDate4 = days2.get(0)
        val strDate5 = days2.get(1)
        val strDate6 = days2.get(2)
        endDateView.text = String.format("%s-%s-%s", strDate4, strDate5, strDate6)


        val toDay = sharedPref.getString("to_day", "null")
        // Each tap builds a new dialog seeded with the last picked start date.
        startDateView.setOnClickListener {
            val dialog = DatePickerDialog(requireContext(), startDateListener, pickedYear, pickedMonth, pickedDay)
            dialog.show()
        }

        endDateView.setOnClickListener {
            val dialog2 = DatePickerDialog(requireContext(), endDateListener, endYear, endMonth, endDay)

            dialog2.show()
        }

        // Removes this fragment, then replaces the container with a ScheduleFragment that carries
        // data = "1", and finally reports progress 1 and a label string to the host.
        closeButton.setOnClickListener {
            val bundle = bundleOf("data" to "1")
            val takingFragmentManager = requireActivity().supportFragmentManager
            takingFragmentManager.beginTransaction()
                .remove(this@StatisticsFragment)
                .commit()

            val fragment = ScheduleFragment()
            fragment.arguments = bundle
            takingFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()

            // The callback is optional; without a ScheduleCallbacks host only the fragment swap
            // happens.
            if (listener != null) {
                listener!!.onProgress(1)
                listener!!.onError("복용알림 목록")
            }
        }

        confettiView = root.findViewById(R.id.viewKonfetti)!!


        waveView = root.findViewById(R.id.waveLoadingView)!!
        percentView = root.findViewById(R.id.percentView)!!
        organImageView = root.findViewById(R.id.imageView)!!
        // The first rate covers the stored start day through today.
        val percent = calculatePercent(startDateView.text.toString(), endDateView.text.toString())
        showProgress(transplantType, percent)
        return root
    }

    /**
     * Back presses reuse the close path so both leave the screen the same way.
     */
    override fun handleBack() {
        closeButton.performClick()
    }

    // 시작일부터 종료일까지 날짜별 복용 체크 기록을 모아 복용률(%)을 구한다
    @SuppressLint("LongLogTag")
    fun calculatePercent(sDate : String, eDate : String) : Int {
        // The end date parts are concatenated without separators, so YYYY-MM-DD becomes the
        // integer YYYYMMDD for the day-by-day comparison.
        var chkTime:String = ""
        var chkCount:String = ""
        var today1 = eDate.split("-")
        var today2 = today1.get(0)+today1.get(1)+today1.get(2)
        var today:Int = Integer.parseInt(today2)
        var startDate = sDate.split("-")
        val strDate1 = startDate.get(0)
        val strDate2 = startDate.get(1)
        val strDate3 = startDate.get(2)
        var calendar = Calendar.getInstance()
        // Calendar.getInstance keeps the current time of day; only the date fields are replaced
        // here.
        calendar.set(strDate1.toInt(), strDate2.toInt() - 1, strDate3.toInt())

        // Walks one day at a time from the start date; if the start is already after the end, no
        // day is read and the rate is 0.
        while (true) {

            if(CommonUtils.dateToIntYmd(calendar.time) > today) {
                break
            }
            var toDay = CommonUtils.formatDate(calendar.time)
            val db2 = ReminderDatabase.getInstance(requireContext())
            // First pass lists the distinct reminder times recorded for this day in the schedule
            // check table.
            val query2 = "select DISTINCT time from " + ReminderDatabase.scheduleCheckTable + " where to_day = '" + toDay + "'"
            try {
                val cursor = db2!!.query(query2)
                var cursorCount: Int = cursor.count

                // moveToNext is called once per row, bounded by the cursor count, so each
                // getString reads a valid row.
                for (i in 0 until cursorCount) {
                    cursor.moveToNext()
                    chkTime = cursor.getString(0)
                    drugTimes.add(chkTime)
                }
                cursor.close()
            } catch (e: Exception) {
                e.message

            }


            // Second pass gets the distinct drug_check values for each time on this day; one time
            // can add more than one value if both states were stored.
            for (i in drugTimes.indices) {
                var toDay2 = CommonUtils.formatDate(calendar.time)
                var chkTime2 = drugTimes.get(i)


                val db3 = ReminderDatabase.getInstance(requireContext())
                val query3 = "select DISTINCT drug_check from " + ReminderDatabase.scheduleCheckTable + " where to_day = '" + toDay2+"' and time = '"+ chkTime2 + "'"

                try {
                    val cursor = db3!!.query(query3)
                    var cursorCount: Int = cursor.count

                    for (i in 0 until cursorCount) {
                        cursor.moveToNext()
                        chkCount = cursor.getString(0)
                        drugChecks.add(chkCount)
                    }
                    cursor.close()
                } catch (e: Exception) {
                    e.message
                }
            }

            drugTimes.clear()
            // Calendar.add rolls over month and year ends, so the walk crosses month boundaries
            // correctly.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Counts entries equal to "true"; for 7 collected values with 5 true, 5 / 7 * 100 = 71.4,
        // truncated to 71.
        var a : Float = 0f
        for(i in drugChecks.indices){
            if(drugChecks.get(i).toString() == "true") {
                a++
            }
        }
        // With no collected values this is 0f, and 0f / 0f is NaN, which toInt turns into 0.
        var e : Float = drugChecks.size.toFloat()
        drugChecks.clear()
        val percent = ((a / e) * 100).toInt()

        return percent!!
    }
}

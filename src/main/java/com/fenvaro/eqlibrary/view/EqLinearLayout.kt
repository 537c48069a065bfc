/*
 * Shares its length along the orientation axis out evenly among its leading visible children, then
 * forces its own size to that share times their count. halfNumber comes from the halfNumber XML
 * attribute, with a default of 10. setHalfNumber changes it and triggers a fresh measure.
 */
package com.fenvaro.eqlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.fenvaro.equalizer10.R

class EqLinearLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var halfNumber : Int = 10

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EqLinearLayout)
        halfNumber = typedArray.getInt(R.styleable.EqLinearLayout_halfNumber,10)
        typedArray.recycle()
    }

    fun getHalfNumber(): Int = halfNumber

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation == HORIZONTAL){
            val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
            val childCount = childCount
            // Counting stops at the first GONE child. Any later children, visible or not, are
            // neither counted nor measured.
            var visibde = 0
            for (i in 0 until childCount){
                if (getChildAt(i).visibility == View.GONE){
                    break
                }else{
                    visibde++
                }
            }
            var size = 0
            // The share is twice the width divided by the divisor. For example, 1080 px with
            // halfNumber 16 gives 135 px. When exactly 5 children are counted, the divisor is
            // fixed at 10, so 5 children give 216 px each and fill 1080 exactly. halfNumber must
            // not be 0 unless exactly 5 are counted.
            size = (sizeWidth*2) / if (visibde == 5){
                10
            }else{
                halfNumber
            }
            // The layout is forced to exactly count times share, which can exceed the parent. For
            // example, 8 children at 216 px give 1728 px.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(
                    visibde * size,
                    MeasureSpec.EXACTLY
                ), heightMeasureSpec
            )
            // Children are measured again after super.onMeasure, so each counted child ends up
            // exactly one share wide whatever LinearLayout gave it.
            val childMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            for (i in 0 until childCount) {
                val child: View = getChildAt(i)
                if (child.visibility == View.GONE) break
                child.measure(childMeasureSpec, heightMeasureSpec)
            }
        }else{
            val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
            val childCount = childCount
            var visibVer = 0
            for (i in 0 until childCount){
                if (getChildAt(i).visibility == View.GONE){
                    break
                }else{
                    visibVer++
                }
            }
            var size = 0
            // This is the vertical mirror of the branch above: height is shared out, and the width
            // spec passes through unchanged.
            size = (sizeHeight*2) / if (visibVer == 5){
                10
            }else{
                halfNumber
            }
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    visibVer * size,
                    MeasureSpec.EXACTLY
                )
            )
            val childMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            for (i in 0 until childCount) {
                val child: View = getChildAt(i)
                if (child.visibility == View.GONE) break
                child.measure(widthMeasureSpec,childMeasureSpec)
            }
        }
    }

    /**
     * Equal values are skipped, so requestLayout runs only on a real change.
     */
    fun setHalfNumber(halfNumber :Int){
        if (this.halfNumber != halfNumber){
            this.halfNumber = halfNumber
            requestLayout()
        }
    }

}

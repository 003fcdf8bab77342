/*
 * Builds a title bar from TitleBaseBinding in every constructor, then lets callers set its text
 * and its back action.
 */
package com.meldatro.h5app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TitleBaseBinding
import base.util.setOnSingleClickListener

class Title : FrameLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Assigned by initView, which every constructor calls, so setOnBack and setTitle can use it
     * after construction.
     */
    private lateinit var binding: TitleBaseBinding

    fun initView(){
        binding = TitleBaseBinding.inflate(LayoutInflater.from(context), null, true)
        addView(binding.root)
    }

    /**
     * doit runs from the throttled click registered on the back view.
     */
    fun setOnBack(doit:()->Unit){
        // Replaces any back action set before, because each call registers a new listener.
        binding.backButton.setOnSingleClickListener {
            doit()
        }
    }

    fun setTitle(string:String){
        binding.titleView.setText(string)
    }

}

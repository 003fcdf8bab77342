package com.meldatro.h5app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TitleBaseBinding
import b.u.s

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

    private lateinit var binding: TitleBaseBinding

    fun initView(){
        // With a null parent the binding attaches nothing, so the root is added by hand on the
        // next line.
        binding = TitleBaseBinding.inflate(LayoutInflater.from(context), null, true)
        addView(binding.root)
    }

    /**
     * doit runs from the callback registered on the back view through s.B1.
     */
    fun setOnBack(doit:()->Unit){
        s.B1(binding.back, 0L, {
            doit()
        }, 1)
    }

    fun setTitle(string:String){
        binding.titleView.setText(string)
    }

}

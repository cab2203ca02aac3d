/*
 * A full-screen confirmation dialog for unregistering: the think-again button only closes it,
 * while the unregister button runs onConfirm and then dismisses.
 */
package com.zennora.ku6.ui.pop

import android.content.Context
import android.view.View
import com.lxj.xpopup.impl.FullScreenPopupView
import com.gardelio.player.exo2.R
import com.zennora.ku6.databinding.DialogUnregisterBinding
import com.zennora.gardelio.common.view.NoDoubleClickListener

class UnRegisterDialog(mContext: Context, private val onConfirm: (() -> Unit)?) :
    FullScreenPopupView(mContext) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_unregister
    }

    override fun onCreate() {
        super.onCreate()
        val dataBinding = DialogUnregisterBinding.bind(popupImplView)
        dataBinding.tvThinkAgain.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismiss()
            }

        })
        dataBinding.tveUnregister.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // onConfirm runs before dismiss, the reverse of PrivacyPolicyPop's buttons; when
                // it is null, the button just closes the dialog.
                onConfirm?.invoke()
                dismiss()
            }

        })
    }
}

/*
 * Shows one advertisement image per row map, loaded with Glide into row_advertisement views with a
 * no-image placeholder. A non-empty filePath is loaded as a local file URI; otherwise the "image"
 * value is passed to Glide as it is.
 */
package com.zentator.bigpospro.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zentator.bigpospro.R
import com.zentator.bigpospro.helpers.config.checkString
import com.bumptech.glide.Glide
import java.io.File

class ViewPagerAdapter(val context : Context,val data : ArrayList<HashMap<String,Any?>>): RecyclerView.Adapter<ViewPagerAdapter.mHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): mHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_advertisement,parent,false)
        return mHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: mHolder, position: Int) {
        // Any exception while binding is swallowed, and the view is left unchanged.
        try {
            var image = data[position]["filePath"].checkString()
            if(image.length==0){
                Glide.with(context).load(data[position]["image"].checkString()).placeholder(R.drawable.ic_no_image).into(holder.imgAvertisement)
            }else{
                Glide.with(context).load(Uri.fromFile(File(image))).placeholder(R.drawable.ic_no_image).into(holder.imgAvertisement)
            }

        }catch (e:Exception){

        }
    }

    inner class mHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val imgAvertisement = itemView.findViewById<View>(R.id.imgAvertisement) as ImageView
    }
}

/*
 * Static "about us" screen with a header bar whose left area closes the activity, and a text view
 * filled with styled HTML.
 */
package com.dranemex.zsjztb.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.zsjztb.R;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById only searches the inflated
		// content view.
		setContentView(R.layout.activity_aboutus);

		initView();
	}

	private void initView() {
		RelativeLayout left = (RelativeLayout) findViewById(R.id.header_title_left);
		ImageView back = (ImageView) findViewById(R.id.header_title_back);
		TextView title = (TextView) findViewById(R.id.header_title_content);
		ImageView next = (ImageView) findViewById(R.id.header_title_next);
		RelativeLayout right = (RelativeLayout) findViewById(R.id.header_title_right);

		title.setText("关于我们");
		// Only the left header area gets this activity as its listener, so onClick only has to
		// handle that id.
		left.setOnClickListener(this);

		// The HTML sets grey, enlarged text and ends in a line break, so a blank line follows the
		// paragraph.
		TextView tv= (TextView) findViewById(R.id.activity_aboutus_tv);

		// The leading &nbsp; entities indent the first line, since plain spaces would collapse
		// when the HTML is rendered.
		tv.setText(Html.fromHtml("<font color='#666666'><big>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
				+ "远航招采通是远航集团招标采购移动端交易平台，汇集远航集团招标采购与非招标采购交易信息，"
				+ "为招投标各方主体，包括招标人、招标代理、投标人、交易中心、监督人提供招标采购交易信息查询、"
				+ "招标项目进度查询、交易信息即时提醒以及项目统计等服务。"
				+ "</big></font><br>"));
	}

	@Override
	public void onClick(View v) {
		// Any other id falls through without action.
		if (v.getId() == R.id.header_title_left) {				//返回
			finish();
		}
	}
}

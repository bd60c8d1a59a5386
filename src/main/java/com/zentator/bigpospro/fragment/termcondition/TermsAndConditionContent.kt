/*
 * Produces the terms-of-use text as HTML strings, with one function for the Malaysian terms and
 * one for the Australian terms. Each function declares the title and sections 1 to 27 as local
 * string values. It then joins them in a fixed order inside a single if expression. Its isTextView
 * flag decides whether that join is wrapped in a full html document with a small stylesheet or
 * returned as bare markup. Neither function reads anything other than that flag, so repeated calls
 * with the same flag return equal strings, and the two functions share no values, so an edit in
 * one never reaches the other.
 */
package com.zentator.bigpospro.fragment.termcondition

/*-----------------------------------------------
 * TERM & CONDITION MALAYSIA ENGINE
 * ----------------------------------------------*/

fun Any.getTermsAndCondition(isTextView: Boolean = false): String {
    // Builds the Malaysian terms as one HTML string. The receiver is never read, so making this an
    // extension on Any only lets it be called from any class without a qualifier. With isTextView
    // false the result is a complete html document with its own style block. With true it is the
    // body markup alone, with no html, head or body tags and no stylesheet. The text uses named
    // entities such as &ldquo;, &rsquo; and &nbsp;, so it has to go through an HTML renderer;
    // shown as plain text, the entity names would appear literally. Both branches of the if below
    // assign content, so its starting value never reaches the caller.
    var content = ""

    // The heading's size is set by an inline style whose value is not quoted. HTML ends an
    // unquoted attribute value at the first space or >, so this value is read whole only because
    // it holds no spaces; an edit that adds a space, for example a second property written with
    // one, has to quote the value. In the full-document branch the stylesheet centres every h1, so
    // this heading is centred there; the bare-markup branch supplies no centring rule.
    val tncTitle = "<h1 style=font-size:30px;>Terms And Conditions</h1>"
    // Section 1 holds a bold label, a literal updated stamp, the numbered heading and then four
    // agreement paragraphs. The stamp is plain text that no code reads or compares, so a change to
    // the terms needs it edited here by hand, separately from the Australian stamp. Each paragraph
    // begins with <br />. In the full-document branch the stylesheet zeroes paragraph margins, so
    // that break is the only thing putting a blank line between paragraphs, and dropping it would
    // run them together. The defined terms introduced here, such as Site and Company, are used by
    // every later section.
    val tncAgreemenetDt = "<p><strong>TERMS OF USE</strong></p>" +
            "<p><br />Updated: 28/09/2022</p>" +
            "<p><br /><strong>1. TERMS OF USE AGREEMENT</strong></p>" +
            "<p><br />This terms of use (&ldquo;Terms of Use&rdquo;) made between you, the user of this Site (as defined herein), whether personally or on behalf of an entity (&ldquo;You&rdquo;) and NORTHWIND COMMERCE LTD (0000000-X) and its affiliated companies, websites, applications and tools(collectively known as &ldquo;Company&rdquo;), concerning your access to and use of the website, <span style=text-decoration: underline; color:blue;><a href=https://www.storedesk.example>https://www.storedesk.example</a></span>, as well as any other media form, media channel, mobile website or mobile application related, linked, or otherwise connected thereto (collectively, the &ldquo;Site&rdquo;) constitute a legally binding agreement.</p>" +
            "<p><br />By accessing the Site, creating an account / trial account, using and/or subscribing the service provided under the Site or the Company, You agree that You have read, understood, and agree to be bound by all of this Terms of Use. If You do not agree with all or any part of this Terms of Use, then You are expressly prohibited from using or accessing the Site including any service provided in this Site and You must discontinue use and leave the Site immediately.</p>" +
            "<p><br />The Company reserved the Company&rsquo;s rights to at any time or from time to time, update, amend, modify, delete and/or insert any terms into this Term of Use at the Company sole discretion with or without notice to You. You are advised from time to time to review this Terms of Use. You will be subject to, and will be deemed to have been made aware of and to have accepted, the changes in any revised terms under this Terms of Use by Your continued use of the Site after the date such revised Terms of Use are posted. Should You not agree with any revised terms under the Terms of Use, you shall discontinue Your usage of the Site and leave the Site immediately.</p>" +
            "<p><br />In the event if You are minors in the jurisdiction in which You reside (generally under the age of 18), You must have the permission of, and be directly supervised by, Your parent or guardian to use the Sites. In such situation, You must have Your parent or lawful guardian read and agree to this Agreement prior to You using the Sites and Your parent or lawful guardian shall be responsible and liable for Your use of this website. However, if You are minors, You are not permitted to register and/or use the Service of the Sites</p>"
    // Definitions are laid out as paragraphs, with the quoted term followed by <br /> and then its
    // meaning. The <p>&nbsp;</p> entries are spacer paragraphs. The non-breaking space gives them
    // height, since an empty paragraph can collapse to nothing and the gap would vanish. The law
    // definition sits in one paragraph, so edits inside it do not affect the spacing of the
    // entries around it.
    val tncDt2ndRow = "<p><br /><strong>2. INTERPRETATION</strong></p>" +
            "<p><br />In this Term of Use, each of the following expressions has, except where the context otherwise requires, the meaning respectively assigned to them:-</p><p>&nbsp;</p>" +
            "<p><br />&ldquo;Confidential Information&rdquo;</p>" +
            "<p>means information including but not limited to any of the Company&rsquo;s information relating to the business, affairs, finances, trade secrets, technologies, methodologies, customers and suppliers of the parties that is by its nature confidential but does not include:<br />(a) information already known to the receiving party at the time of disclosure by the other party; or<br />(b) information in the public domain other than as a result of disclosure by a party in breach of its obligations of confidentiality under this Term of Use;</p>" +
            "<p><br /> &ldquo;Content&rdquo;<br /> means everything contained in the Site including but not limited all source code, databases, functionality, software, computer programme, website designs, audio, video, text, photographs, graphics and any other whatsoever contained in the Site;</p>" +
            "<p><br /> &ldquo;Mark&rdquo;<br /> means collectively all trademarks, service marks, and logos contained in the Site and/or Service;</p>" +
            "<p><br /> &ldquo;Service&rdquo;<br /> means the point-of-sale system developed by the Company and license to the user under the Site;</p>" +
            "<p><br /> &ldquo;Site&rdquo;<br /> means the website maintained by the Company under web address <a href=https://www.storedesk.example>https://www.storedesk.example</a>;</p>" +
            "<p><br /> &ldquo;Subscription Fees&rdquo;<br /> means the charges/fees payable to the Company for the Service;</p>" +
            "<p><br /> &ldquo;Third Party Service Provider&rdquo;<br /> means any other third party engaged by the Company to provide service to support the Service;<br /> <br /> &ldquo;You&rdquo; or &ldquo;Your&rdquo;<br /> means any party who accesses the Site;</p><p>&nbsp;</p><p>Except to the extent that the context requires otherwise, any reference in this Terms of Use to:-</p><p>&nbsp;</p>" +
            "<p><br /> &ldquo;law&rdquo; shall includes any act of parliament, constitutional documents, court order, common or customary law, judgment, by-laws, regulation, guidelines, directive, policy, treaty or orders made pursuant to it as from time to time, amended, re-enacted extended or consolidated) guidelines, directive, policy, treaty or other legislative measure, in each case, in any jurisdiction whatsoever and whether or not having the force of law and &ldquo;lawful&rdquo; and &ldquo;unlawful&rdquo; shall be construed accordingly;</p>" +
            "<p><br />a &ldquo;person&rdquo; includes a natural person, company, corporation, firm, partnership, joint venture, consortium, association, organisation, unincorporated body of persons, trust, state or agency of a state (in each case, whether or not having separate legal personality);</p>" +
            "<p><br />a &ldquo;day&rdquo; or &ldquo;year&rdquo; shall be construed by reference to the Gregorian calendar;</p>" +
            "<p><br />&ldquo;tax&rdquo; and &ldquo;taxes&rdquo; includes any present or future tax, SST, levy, impost, duty, charge, fee, deduction or withholding of any nature and whatever called imposed by the relevant authority on whomsoever and wherever;</p>" +
            "<p><br />words importing the masculine gender only include the feminine and vice-versa;</p>" +
            "<p><br />words denoting persons include corporations, and vice-versa, and also include their respective heirs, personal representatives, successors in title or permitted assigns, as the case may be;</p>" +
            "<p><br />words or expression denoting the singular includes plural and vice versa. Any gender includes all genders;</p>" +
            "<p><br />words &ldquo;written&rdquo; and &ldquo;in writing&rdquo; include any means of visible reproduction;</p>"
    // Section 3 puts its seven restrictions in an ordered list with type=i, so a renderer that
    // honours that attribute numbers them i, ii, iii and onward by itself. Inserting or removing
    // an li renumbers the rest with no text edit, unlike the Australian copy, where each numeral
    // is typed. The <br /> before each li after the first sits between items rather than inside
    // one. The paragraph after the list speaks of breaching any of the above, so it has to stay
    // after the closing </ol></p>.
    val tnc3rdRow = "<p><br /><strong>3. LICENSE TO USE</strong></p>" +
            "<p><br />The Company shall retain ownership of all rights (including without limitation all intellectual property rights), title to and interest of the Site, information in the Site, Services and any software contained in the site whether in its original form or as modified. You are granted a non-exclusive limited license to access and use the Site, information and Services for personal, non-commercial transitory viewing only. This license shall not amount to a transfer of title, you shall not without first obtained our written consent:</p>" +
            "<p><br /><ol type=i><li> modify or copy the Site and/or Services in any way;</li>" +
            "<br /><li>use the materials for commercial purpose, or for any public display (commercial or non-commercial);</li>" +
            "<br /><li>decompile, reverse engineer, reverse assemble or reverse compile or cause any third party to reverse decompile, reverse engineer, reverse assemble or reverse compile the Site, Services and or any software contained therein for any reason whatsoever;</li>" +
            "<br /><li>Remove any copyright, trademark, or other proprietary notations from the Site and/or Services; </li>" +
            "<br /><li>transfer the Site and/or Services to another person or mirror the Site and/or Services on any other server;</li>" +
            "<br /><li>engage in any other conduct that violates the copyright, applicable laws in Malaysia pertaining and in relation to intellectual property; and/or</li>" +
            "<br /><li>use the Site and/or Services in any way and/or purposes other than the purposes the Site and/or Services are created for.</li></ol></p>" +
            "<p><br />In the event you have breached any of the above or any terms herein contained, whether by act or omission, the license granted to You to use the Site and/or Services is immediately revoke and the Company have the right to immediately with or without notice suspend or terminate Your use of the Site and/or Services and terminate Your account and refuse any and all current or future use of the Site (or any portion thereof).</p>"
    // Section 4 is one heading and one paragraph, with no list and no trailing spacer, so section
    // 5 starts after only its own heading's leading break. Both p elements open and close inside
    // this string, so the section can be moved or removed without touching the tags of the
    // sections around it.
    val tnc4rdRow = "<p><br /><strong>4. PRODUCT INFORMATION</strong></p>" +
            "<p><br />Any products and/or service displayed, description and offered in the Site is subject to availability and confirmation from the Company. The Company cannot guarantee that the product and/or service is available at the time and function as You expected.</p>"
    // The trailing <p>&nbsp;</p> adds an extra blank line before section 6 on top of that
    // heading's own leading break.
    val tnc5rdRow = "<p><br /><strong>5. INTELLECTUAL PROPERTY RIGHTS</strong></p>" +
            "<p><br />Unless otherwise expressly indicated, You shall assume that all Content You read, see and contained in the Site and/or under the Services is our proprietary property and is copyrighted or otherwise protected and Mark (if any) are owned or controlled by the Company or licensed to the Company. The Site, Service, Content and Marks are confidential and all the Intellectual Property Rights therein contained is solely owned by the Company.</p>" +
            "<p><br />Except as expressly provided in these Terms of Use, no all or any part of the Site, Services, Content and/or Marks may be copied, reproduced, aggregated, republished, uploaded, posted, publicly displayed, encoded, translated, transmitted, distributed, sold, licensed, or otherwise exploited for purpose whatsoever, without the Company express prior written permission.</p><p>&nbsp;</p>"
    // Section 6 lists seven warranties as li items in a list with type=i. Here each item but the
    // last ends with a <br /> inside its own li, where section 3 puts the break between items, so
    // moving an item means taking its trailing break with it. The last item has no break, so the
    // gap before the closing paragraph comes from that paragraph's own leading <br />. The
    // trailing spacer paragraph adds a blank line before section 7.
    val tnc6rdRow = "<p><br /><strong>6. USER REPRESENTATIONS</strong></p>" +
            "<p><br />By using the Site, You represent and warrant that:</p>" +
            "<p><br /><ol type=i><li>all information provided by you are true, accurate, current, and complete and You will maintain the accuracy of such information and from time to time immediately update such registration information as necessary;<br /></li>" +
            "<li>You own or you have the rights to submit all information and content provided by you and the same is not in violating any other party&rsquo;s rights. <br /></li>" +
            "<li>You have the legal capacity to accept this Terms of Use and shall at all time comply with this Terms of Use; <br /></li>" +
            "<li>You will not access the Site through automated or non-human means, whether through a bot, script, or otherwise; <br /></li>" +
            "<li>You will not use the Site for any illegal or unauthorized purpose; <br /></li>" +
            "<li>In the event you are required to register an account with us, you shall keep your account and password confidential and will be responsible for all use of your account and password.<br /></li>" +
            "<li>Your use of the Site and/or Services provided herein will not violate any applicable law and/or regulation and not breach any agreement and/or undertaking with any other party.</li></ol></p>" +
            "<p><br />In the event any information provided by you is untrue, inaccurate, not current, or incomplete or became untrue, inaccurate, not current, or incomplete, we have the right to immediately with or without notice suspend or terminate your use of the Site and/or Services and terminate your account and refuse any and all current or future use of the Site (or any portion thereof).</p><p>&nbsp;</p>"
    // Section 7 lists seven rights the Company reserves, written with the same pattern as section
    // 6: a break inside every li except the last. The string ends at the closing </ol></p> with no
    // spacer, so the gap to section 8 is only section 8's leading break. The spacing between
    // sections is set string by string, by whether each one ends with a spacer paragraph. The
    // joining code adds no gap between values.
    val tnc7rdRow = "<p><br /><strong>7. SITE MANAGEMENT</strong></p>" +
            "<p><br />The Company reserve its rights, but not obligated to:</p>" +
            "<p><br /><ol type=i><li>at its sole discretion to control accessibility, hours of use, features on the site, and any other information found on the Site;<br /></li>" +
            "<li>monitor the Site and/or Services for any violations of this Terms of Use and/or any applicable law or regulation; <br /></li>" +
            "<li>at its sole discretion, take any appropriate legal action against any user who, violates the law or this Terms of Use and/or any applicable law, including without limitation, reporting such user to law enforcement authorities and/or to claim any damages and/or any legal remedies from the user; <br /></li>" +
            "<li>at its sole discretion and without limitation, refuse, restrict access to, limit the availability of, or disable (to the extent technologically feasible) any user account registered with the Company and/or Contributions or any portion thereof; <br /></li>" +
            "<li>at its sole discretion and without limitation, notice, or liability, to remove from the Site or otherwise disable any files and content that are excessive in size or are in any way burdensome to the Site, Services and/or the Company&rsquo;s systems and/or the Company thinks fit; <br /></li>" +
            "<li>at any time in the Company sole discretion, block any IP addresses from accessing the Sites and/or using the Services as the Company deems fit; and/or<br /></li>" +
            "<li>otherwise manage the Site in a manner designed to protect our rights and property and to facilitate the proper functioning of the Site.</li></ol></p>"
    // Section 8 defines Contributions in its opening paragraph and then lists nine warranties, i
    // to ix, about them, each item ending with a break inside its li except the last. Two
    // paragraphs after the list give the Company's rights to end the licence and to delete
    // Contributions, and a spacer follows. The apostrophes in Sites&rsquo; and party&rsquo;s are
    // written as &rsquo;, so they render as a right single quotation mark rather than a straight
    // apostrophe.
    val tnc8rdRow = "<p><br /><strong>8. USER&rsquo;S CONTENT</strong></p>" +
            "<p><br />You may, during Your course of use of the Site and/or Service submit or enter any chat or participate in blogs, message boards, online forums and other functionality and You may be required or have the opportunity to create, submit, post, display, transmit, perform, publish, distribute or broadcast content and materials to the Sites and/or to or via the Sites&rsquo; forms, emails, chat agents, popups, including, without limitation, text, writings, video, audio, photographs, graphics, comments, suggestions or personally identifiable information or other material (collectively Contributions). Any Contributions You transmit to the Company will be treated as non-confidential and non-proprietary. Contributions may be viewable by other users of the Site and through third-party websites. When You create or make available a Contribution, You thereby represent and warrant that:</p>" +
            "<p><br /><ol type=i><li>the creation, distribution, transmission, public display and/or performance, accessing, downloading and copying of your Contribution does not and will not infringe any third party&rsquo;s proprietary rights, including but not limited to the copyright, patent, trademark, trade secret or moral rights of any third party;<br /></li>" +
            "<li>You are the creator and owner of or have the necessary licenses, rights, consents, releases and permissions to use and to authorize Company and the Sites&rsquo; users to use your Contributions as necessary to exercise the licenses granted by you under this Term of Use;<br /></li>" +
            "<li>You have the written consent, release, authorization and/or permission of each and every identifiable individual person in the Contribution to use the name or likeness of each and every such identifiable individual person to enable inclusion and use of the Contribution in the manner contemplated by our Sites and/or Service;<br /></li>" +
            "<li>Your Contribution is not obscene, lewd, lascivious, filthy, violent, harassing or otherwise objectionable (as determined by Company), libelous or slanderous, does not ridicule, mock, disparage, intimidate or abuse anyone, does not advocate the violent overthrow of any government, does not incite, encourage or threaten physical harm against another, does not violate and will not cause the Company violate any applicable law, regulation, rule, and/or any third party&rsquo;s privacy or publicity rights;<br /></li>" +
            "<li>your Contributions are not and shall not thereafter become false, inaccurate, or misleading.<br /></li>" +
            "<li>your Contribution does not contain material that solicits personal information, any offensive comments that are connected to race, national origin, gender, sexual preference or physical handicap;<br /></li>" +
            "<li>your Contribution does not otherwise violate, or link to material that violates, any provision of this Term of Use or any applicable law or regulation<br /></li>" +
            "<li>your Contributions are not unsolicited or unauthorized advertising, promotional materials, pyramid schemes, chain letters, spam, mass mailings, or other forms of solicitation.<br /></li>" +
            "<li>your Contributions do not otherwise violate, or link to material that violates, any provision of these Terms of Use, or any applicable law or regulation.</li></ol></p>" +
            "<p><br />The Company reserve its rights to, inter alia, terminate, suspend or prohibit your license to use the Site and/or Services should we discover that you and/or your Contributions have violated any of these terms.</p>" +
            "<p><br />The Company shall have the rights and at its own discretion to delete any Contribution submitted to the Site with or without any prior notice to the any user.</p><p>&nbsp;</p>"
    // Section 9 is five paragraphs with no list and no spacer. Each paragraph opens and closes
    // within its own string piece, so paragraphs can be reordered or removed one piece at a time
    // without leaving a tag open. The terms Third-Party Websites and Third-Party Content are
    // defined in the first paragraph and used by the four after it, so that paragraph has to stay
    // first.
    val tnc9rdRow = "<p><br /><strong>9. THIRD-PARTY WEBSITES AND CONTENT</strong></p>" +
            "<p><br />The Site may contain (or You may be sent via the Site) links to other websites other than the Site (Third-Party Websites) as well as articles, photographs, text, graphics, pictures, designs, music, sound, video, information, applications, software, and other content or items belonging to, stored, hosted by Third-Party Websites or originating from third parties (Third-Party Content).</p>" +
            "<p><br />The Company shall not be in any way liable or responsible for such Third-Party Websites and Third-Party Content accessed through the Site or posted on, available through, or installed from the Site and the Company has not investigated, monitored, or checked for accuracy, appropriateness, or completeness such Third-Party Websites and Third-Party Content</p>" +
            "<p><br />Unless otherwise stated in the Site, the Company does not approve or endorse any Third-Party Websites and/or Third-Party Content even if the same is included, link to or permitted the use of installation from the Site. If you decide to leave the Site and access the Third-Party Websites or to use or install any Third-Party Content, You do so at Your own risk, and the Company shall not be held liable for any damages suffered by You whether directly or indirectly.</p>" +
            "<p><br />You are advised to review the terms and policies, including but not limited to the privacy and data gathering practices, maintained by or governing the Third-Party Websites and/or Third-Party Content to which you navigate from the Site or relating to any applications You use or install from the Third-Party Websites.</p>" +
            "<p><br />You hereby agree and acknowledge that the Company do not endorse the products or services offered on Third-Party Websites and you shall hold the Company harmless from any harm caused by Your purchase or usage of such Third-Party Websites and/or Third-Party Content. Additionally, You shall hold the Company harmless from any losses sustained by You or harm caused to You relating to or resulting in any way whether directly or indirectly from any Third-Party Websites and/or Third-Party Content.</p>"
    // Section 10 is two paragraphs on advertisers, followed by a spacer paragraph that adds a
    // blank line before section 11. Like section 9 it holds no list, so every tag it opens it also
    // closes within the string.
    val tnc10rdRow = "<p><br /><strong>10. ADVERTISERS</strong></p>" +
            "<p><br />In the event the Company allows any advertisers to display their advertisements and other information in the Site, such advertiser shall take full responsibility for any advertisements the advertiser place on the Site and any services provided on the Site or products sold through those advertisements.</p>" +
            "<p><br />The Company merely provide a space/ platform to place such advertisements, and the Company have no other relationship with advertisers and shall not be held responsible for the advertisement and/or content therein place by the advertiser. You shall not hold the Company liable for any damages and/or losses sustained by You from purchasing any product and/or services advertised by the advertiser.</p><p>&nbsp;</p>"
    // Section 11 starts its list of four consented uses inside the same p as the lead-in sentence,
    // after a <br />. Sections 6 and 7 instead give the lead-in a paragraph of its own. Item i
    // defines Analytical Data, which items ii and iii use, so item i has to stay first. Section
    // numbers in this text are literal, and that includes references to other clauses inside a
    // clause. Moving or renumbering a section therefore means editing them by hand.
    val tnc11rdRow = "<p><br /><strong>11. USER DATA</strong></p>" +
            "<p><br />The Company may with notice or without notice to You maintain certain data that You transmit to the Site in the course of Your usage of the Site and/or Services (&ldquo;Data&rdquo;) including but not limited to Your personal information as well as any data relating to Your usage of the Site, for the purpose of managing the Site and/or Services. The Company will conduct regular routine backups of data You store with/ transmit to the Site or the Company, however, You are solely responsible for all data that You transmit, store or that relates to any activity You have undertaken using the Site and/or Services.</p>" +
            "<p><br />You hereby acknowledge and consent that the Company shall have the rights to:<br /><ol type=i><li>use the Data and information about You and the manner You use the Site and/or Service to develop and improve the Company&rsquo;s Service to you and assist partnerships to improve or develop new services and features to You and generate anonymised and aggregated statistical and analytical data (collectively, Analytical Data).<br /></li>" +
            "<li>use the Analytical Data for the Company&rsquo;s own internal research and development purposes;<br /></li>" +
            "<li>provide the report of the Analytical Data to any relevant party including but not limited to any advertiser and/or service provider;<br /></li>" +
            "<li>provide Data to any third party service provider for the purposes to support the Company Site and Service.</li></ol></p>" +
            "<p><br />You hereby agree and acknowledge that the Company shall not be liable to You or in any way be held liable for any loss or corruption of any such data, and You hereby waive any right of action against the Company arising from any such loss or corruption of such data.</p>" +
            "<p><br />The Company may engage any third party service provider, located in Malaysia or outside of Malaysia, to store all the user&rsquo;s information, data, Contents and any others content in relation to the Site and/or the Services. You hereby agree that the Company shall at its own discretion and liberty, without prior notice to you, transfer such information, data, Contents and any others content in relation to the Site and/or the Services to the third party service provider either in Malaysia or located overseas. The Company rights under this clause 10 shall survive termination or expiry of your engagement of the Service;</p>"
    // Section 12 holds the longest list in this function: fifteen prohibited activities in an
    // ordered list with type=i, so the renderer shows i to xv without any numeral written in the
    // text. Every item but the last ends with a <br /> inside its li. The string ends with a
    // spacer paragraph after the closing </ol></p>, which gives a blank line before section 13.
    val tnc12rdRow = "<p><br /><strong>12. PROHIBITED ACTIVITIES</strong></p>" +
            "<p><br />You may not access or use the Site and/or Services for any purpose other than purposes for which the Company made the Site available. The Site may not be used in connection with any commercial endeavours except those that are specifically endorsed or approved by the Company. You, as a user of the Site and/or Services, hereby agree to use the Site and/or Service for the authorised purposes and in manner approve by the Company and further agree not to use the Site for purposes other than those approved by the Company including but not limited to the following:-</p>" +
            "<p><br /><ol type=i><li>by any way, directly or indirectly, extract, retrieve, modify and/or copy any information, data or other content from the Site;<br /></li>" +
            "<li>make any unauthorized use of the Site, including but not limited to collecting usernames and/or email addresses of users by electronic or other means for the purpose of sending unsolicited email, or creating user accounts by automated means or under false pretense;<br /></li>" +
            "<li>by any way circumvent, disable, or otherwise interfere with security and/or security-related features of the Site;<br /></li>" +
            "<li>upload or transmit, attempt to upload or to transmit viruses or caused to upload or transmit any virus, program, process, advertisement, communication, or other item to the Site or related servers and networks; <br /></li>" +
            "<li>not to interferes whether directly or indirectly with any other user uninterrupted use and enjoyment of the Site and/or Services or modifies, impairs, disrupts, alters, or interferes with the use, features, functions, operation, or maintenance of the Site;<br /></li>" +
            "<li>trick, defraud, or mislead the Company and/or other users, especially in any attempt to obtain any sensitive account information including but not limited other user passwords, information, accounts details;<br /></li>" +
            "<li>impersonate or attempt to impersonate another user or person or use the username of another user;<br /></li>" +
            "<li>make improper use of the Company support services or submit false reports of abuse or misconduct.<br /></li>" +
            "<li>interfere with, disrupt, create an undue burden or caused an undue burden onto the Site, server of the Site, the networks and/or services connected to the Site.<br /></li>" +
            "<li>decipher, decompile, disassemble, or reverse engineer or attempt to decipher, decompile, disassemble, or reverse engineer the Site, Service and/or any of the software comprising or in any way making up a part of the Site.<br /></li>" +
            "<li>attempt to bypass any measures of the Site designed to prevent or restrict access to the Site, or any portion of the Site.<br /></li>" +
            "<li>delete the copyright or other proprietary rights notice from any of the Company&rsquo;s or other user&rsquo;s Content.<br /></li>" +
            "<li>upload any information, material and/or Content on the Site that which offensive to the Company and any other parties and the Company shall at all times maintain the exclusive right to determine what is offensive.<br /></li>" +
            "<li>disparage, tarnish, or otherwise, in the Company&rsquo;s opinion, harm or may have any adverse effect to the Company and/or the Site.<br /></li>" +
            "<li>use the Site for purposes other than those approved by us and/or in a manner inconsistent with this Terms of Use and/or any applicable laws or regulations.</li></ol></p><p>&nbsp;</p>"
    // Section 13 is five paragraphs on how long the terms last and on termination. It ends with
    // two spacer paragraphs, so the gap before section 14 is two blank lines plus section 14's
    // leading break. That is wider than the gap after a section ending with one spacer. None of
    // its paragraphs leaves a tag open for the next string.
    val tnc13rdRow = "<p><br /><strong>13. TERM AND TERMINATION</strong></p>" +
            "<p><br />This Term of Use shall at all times remain in full force and effect while You use and/or continue to use the Sites and/or Services, registered to be a member or continue to maintain as a member of the Sites, whichever applicable.</p>" +
            "<p><br />Without Prejudice to any other rights of the Company, the Company reserves the right to, in company&rsquo;s sole discretion and without notice or liability, deny access to and use of the sites and the company services, to any person for any reason or for no reason at all, including without limitation for breach of any representation, warranty or covenant contained in this Term of Use, or of any applicable law or regulation, and company may terminate your use or participation in the sites and the company services, delete Your profile and any content or information that You have posted at any time, without warning, in company&rsquo;s sole discretion.</p>" +
            "<p><br />Any provisions of this Terms of Use including but not limited to Your obligation, undertaking, representation, warranties and/or covenant, that, in order to fulfil the purposes of such provisions, shall survive the termination or expiration of this Terms of Use, shall be deemed to survive for as long as necessary to fulfil such purposes.</p>" +
            "<p><br />In the event the Company at its own discretion terminates or suspends Your account for any reason the Company deems fit, You are then prohibited from re-registering and/or creating a new account under either under Your own name, a fake or borrowed name, or the name of any third party. The Company reserves its right to take appropriate legal action, including without limitation pursuing civil, criminal, and injunctive redress.</p>" +
            "<p><br />Upon termination of this Terms of Use, Your shall forthwith destroy any downloaded materials in Your possession whether in electronic or printed format and stop using the Services.</p><p>&nbsp;</p><p>&nbsp;</p>"
    // Section 14 splits the items of one list across string pieces. The first piece opens the <ol
    // type=i> and the first li. Each later piece starts with <p><br /></li><li>, closing the
    // previous item and opening the next, and the fifth piece ends with </li></ol></p>. The list
    // numbers the five items i to v. An item inserted in the middle has to start with that same
    // opening run. The paragraph after the list and its spacer sit outside it.
    val tnc14rdRow = "<p><br /><strong>14. COPYRIGHT INFRINGEMENT</strong></p>" +
            "<p><br />In the event You believe that Your Intellectual Property Rights has been infringed or otherwise violated, kindly report to the Company and submit together with the following supporting documents and/or information:<br /> <br /><ol type=i><li>A physical or electronic signature of a person authorized to act on Your behalf with an exclusive right that is allegedly infringed;</p>" +
            "<p><br /></li><li>Identification of the copyrighted work claimed to have been infringed or, if multiple copyrighted works at a single online site are covered by a single notification, a representative list of such works at that site;</p>" +
            "<p><br /></li><li>Identification of the material that is claimed to be infringing or to be the subject of infringing activity and that is to be removed, or access to which is to be disabled, and information and/or supporting documentation reasonably sufficient to permit to the Company, to identify the said infringement;</p>" +
            "<p><br /></li><li>Your information to permit the Company, to contact the complaining party, such as address, telephone number and, if available, e-mail address; and</p>" +
            "<p><br /></li><li>A statement that the You have a good faith belief that use of the content, and/or material in a manner complained of is not authorized by the copyright owner, its agent, or the law.</li></ol></p>" +
            "<p><br />upon the Company received report regarding to Intellectual Property Rights infringement, the Company shall commence its own investigation on the said infringement and thereafter the Company shall at its own discretion to delete the Content which is reported for any infringement of Intellectual Property Rights submit/ uploaded by the user to the Site and/or Services.</p><p>&nbsp;</p>"
    // Section 15 lists five kinds of loss the Company disclaims, numbered i to v by an ordered
    // list with type=i. The no-warranty statement after the list is its own paragraph, and a
    // spacer follows. In the Australian copy the same statement sits inside item v's paragraph,
    // and the opening adds a qualifier about the extent the law permits, so the two sections
    // differ in wording and in layout.
    val tnc15rdRow = "<p><br /><strong>15. DISCLAIMER</strong></p>" +
            "<p><br />The Company shall not in anyway be held responsible for and liable for any loss or damage suffered by You and/or any party related to You, arising from the use of the Site, the Service and/or the use of information contained therein including (but not limited to) the following: </p>" +
            "<p><br /><ol type=i><li>any direct, indirect, incidental, consequential, or punitive damages (including without limitation to loss of revenue, loss of profits, loss of business opportunity or loss of data) arising out of or relating to these terms, or access to or use of the Site, Service, content and/or purchase You made therein;<br /></li>" +
            "<li>any Content or submissions to the Site, where any user of the website uploaded which has infringed intellectual property of a third party AND the prior approval for the usage of the said intellectual property has not been obtained. The Company shall not be held liable for any hyper-linking to other Site;<br /></li>" +
            "<li>any access, use or inability to access or use the Site and/or Service, use of or reliance on any contents of the Site; <br /></li>" +
            "<li>any loss, missing and/or corruption of Your information, file and/or data store with the Company; and/or<br /></li>" +
            "<li>any system, server or connection failure, error, omission, interruption, interception, delay in operation or transmission, or computer virus.</li></ol></p>" +
            "<p><br />The Company makes no warranty whatsoever to You in respect of the Site, Service and/or information contents contained in the Site. The Company also does not warrant that the Service will be free from errors and/or defects or that it will meet all Your requirements.</p><p>&nbsp;</p>"
    // Section 16 is one indemnity paragraph followed by a spacer. The parenthesis inside it is
    // part of the legal text and holds no markup.
    val tnc16rdRow = "<p><br /><strong>16. INDEMNITY</strong></p>" +
            "<p><br />You shall at all times fully indemnify the Company or keep the Company indemnified from and against any and all claims, proceedings, expenses, losses, damages and/or liabilities (as to the amount of which the certificate of the Company shall, in the absence of manifest error, be conclusive and binding on You) which the Company may incur or suffer arising from Your breach of this Term of Use, Your misuse of the Site and/or Service (whether intentionally or unintentionally) or any</p><p>&nbsp;</p>"
    // Section 17 relies on Confidential Information as defined in this function's section 2.
    // Nothing links the two strings, so renaming that definition means changing the wording here
    // by hand too. The section is one paragraph and a spacer.
    val tnc17rdRow = "<p><br /><strong>17. CONFIDENTIALITY</strong></p>" +
            "<p><br />You shall not, without the Company prior written approval, disclose, reveal or cause to disclose or reveal any of the Confidential Information and any information contained in the Site and/or Service to any other party. You hereby warrant and covenant that You will take all reasonable steps to protect the Confidential Information and to use reasonable means to defense disclosure to any government authority. Your confidentiality and non-disclosure obligations shall survive the expiry or termination of this Term of Use and/or Service (whichever is the case).</p><p>&nbsp;</p>"
    // Section 18 is one paragraph with no spacer. It names English as the prevailing language, and
    // this function returns only English text and takes no language argument.
    val tnc18rdRow = "<p><br /><strong>18. LANGUAGE</strong></p>" +
            "<p><br />The Company confirms that English shall be the language of this Term of Use, Site and/or Service. This chosen language shall prevail in the event of differences in meaning over the version of this Term of Use, Site and/or Service in any other language.</p>"
    // Section 19's heading paragraph opens with two <br /> tags separated by a space. Every other
    // numbered section heading here uses a single break, so this one gets an extra blank line
    // above it. The clause names Malaysian law. The Australian function holds its own copy naming
    // Australian law.
    val tnc19rdRow = "<p><br /> <br /><strong>19. GOVERNING LAW</strong></p>" +
            "<p><br />This Terms of Use and Your use of the Site and/or Services shall be governed by and construed in accordance with the laws of Malaysia and its validity, construction and performance shall be interpreted in accordance with the laws of Malaysia notwithstanding any conflicts of law principles.</p>"
    // Section 20 is a heading and one paragraph on severability, with no list or spacer, so the
    // gap to section 21 is section 21's leading break alone.
    val tnc20rdRow = "<p><br /><strong>20. SEVERABILITY</strong></p>" +
            "<p><br />If any of the provision under this Terms of Use is illegal, prohibited, unenforceable or hereinafter illegal, prohibited, unenforceable or found by a court of competent jurisdiction to be void or unenforceable, in whole or in part, such provisions shall be deemed to be deleted from this Terms of Use and the remaining provisions of this Terms of Use shall survive and remain in full force and effect. Notwithstanding the foregoing, the Company may thereupon at its sole discretion amend, vary and/or modify such provision to comply with the applicable law as the Company deems fit.</p>"
    // Section 21 is a heading and one paragraph with no spacer. Like every section string, it
    // begins with its own heading paragraph, because the joining code adds no markup between
    // values.
    val tnc21rdRow = "<p><br /><strong>21. CORRECTIONS</strong></p>" +
            "<p><br />Any typographical errors, inaccuracies, or omissions that may relate to this Term of Use, Site and/or Services, including descriptions, pricing, availability, and various other information. The Company shall reserve the right to correct any errors, inaccuracies, or omissions and to change, modify and/or update the information on the Site at any time, without prior notice.</p>"
    // Section 22 holds two paragraphs on waiver; the second states that a waiver or variation has
    // to be in writing. Neither is followed by a spacer.
    val tnc22rdRow = "<p><br /><strong>22. KNOWLEDGE OR ACQUIESCENCE BY THE COMPANY</strong></p>" +
            "<p><br />Knowledge or acquiescence by the Company of any of Your breach of any of the terms conditions under this Terms of Use and/or failure to exercise, nor delay in exercising, on the part of the Company any of its right under this Terms of Use shall operate as a waiver to the exercise of such right or be deemed to be a waiver of such conditions or covenants or any of part thereof. Notwithstanding such knowledge or acquiescence or failure to exercise or delay in exercising of the Company rights, You shall continue comply and perform the terms and conditions herein strictly. The rights and remedies of the Company under this Term of Use are cumulative and are in addition to any rights and remedies provided by law</p>" +
            "<p><br />No rights of the Company or any part thereof shall be waived or varied unless by and express waiver or variation in writing.</p>"
    // Section 23 is a single paragraph on assignment, with no list or spacer.
    val tnc23rdRow = "<p><br /><strong>23. ASSIGNMENT</strong></p>" +
            "<p><br />You shall not by any way, sell, transfer and/or assign any of Your rights or obligation arising from this Term of Use, Your account hold with us, Site and/or Services to a third party or cause a third party to succeed such right or obligation, without the prior written consent of the Company.</p>"
    // Section 24 ends the notice paragraph with a Contact details line after a <br />. The email
    // and phone number follow in their own paragraph as bold text, not inside anchors, so the
    // markup itself makes neither one a link. The paragraph on electronic communications ends on
    // and, and the next paragraph continues the sentence, so the two have to stay adjacent and in
    // this order. A spacer closes the section.
    val tnc24rdRow = "<p><br /><strong>24. NOTICES</strong></p>" +
            "<p><br />Except as explicitly stated otherwise, any notices given to Company shall be given by email to the address listed in the contact information below. Any notices given to You shall be given to the email address You provided during the registration process, or such any amendment thereof which has been furnished to and registered with the Company. Notice shall be deemed to be served to You upon twenty-four (24) hours after the email is sent, provided always that the sending party is not notified that the email address is invalid.<br />Contact details:-</p>" +
            "<p><br />Email address: <strong>info@storedesk.example</strong><br />Phone No.: <strong>000-000 0000</strong></p>" +
            "<p><br />Visiting the Site, sending us emails, and completing online forms constitute electronic communications. You consent to receive electronic communications, and</p>" +
            "<p><br />You hereby agree that all agreements, notices, disclosures, and other communications provided by the Company to You electronically, via email and/or notice posted on the Site, shall satisfy any legal requirement for such communication to be in writing. You hereby further waive any rights or requirements under any statutes, regulations, rules, ordinances, or other laws in any jurisdiction which require an original signature or delivery or retention of non-electronic records, or to payments or the granting of credits by any means other than electronic means.</p><p>&nbsp;</p>"
    // Section 25 is one paragraph on independent legal advice, followed by a spacer paragraph.
    val tnc25rdRow = "<p><br /><strong>25. INDEPENDENT LEGAL ADVICE</strong></p>" +
            "<p><br />You hereby confirm, represents and warrants to the Company You have sought, obtained and relied upon its own independent legal advice pertaining to this Terms of Use, Site and/or Service and have relied upon any representation, statement or advice from the Company and/or agent of the Company.</p><p>&nbsp;</p>"
    // Section 26 ends with two spacer paragraphs, so section 27 starts after two blank lines plus
    // its own leading break.
    val tnc26rdRow = "<p><br /><strong>26. SUCCESSORS BOUND</strong></p>" +
            "<p><br />This Terms of Use shall be binding upon and enure for the benefit of the successors in title, transferees and assigns of the Company and upon Your successors in title, permitted assignees or upon the Your heirs and personal representatives.</p><p>&nbsp;</p><p>&nbsp;</p>"
    // Section 27 nests lists. The outer <ol type=i>, opened in the second string, wraps six
    // sub-headings, and it closes only at the very end of the last string. Every later sub-heading
    // string starts with <strong></li><li>, closing the previous outer item and opening the next,
    // so a new sub-heading must start the same way. The customer service and termination items
    // each hold an inner <ol type=a> lettered a, b, c and so on. The charge table sits inside the
    // customer service inner list: three rows pairing a distance with an amount, all literal cell
    // text that no code reads or computes. Changing a charge means editing only these cells. The
    // bare > in the last distance cell is read as text by HTML parsers, so it renders as written;
    // a < would have to be written as &lt;.
    val tnc27rdRow = "<p><br /><strong>27. USAGE OF SERVICE</strong></p>" +
            "<p><br /><strong><ol type=i><li>Services &amp; Subscription Fees</strong></p>" +
            "<p><br />In consideration of You paying the Subscription Fees, the Company shall provide you the Services pursuant to this Terms of Use and You hereby acknowledge and agree that the Service provided to You is non-exclusive and the Company shall at its own liberty provide the Service to any other person.</p>" +
            "<p><br />You hereby agree that the Subscription Fees paid by You shall expired in accordance to the period You subscribed (&ldquo;Term&rdquo;) as per the plan available from time to time offered by the Company. You shall renew Your subscription and make full payment for the Subscriptions prior to the expiry of the Term subscribed. Failure to renew Your subscription shall result to the Company forthwith terminate the Services provided to You. You further agree that the Subscription Fees paid shall not be refundable notwithstanding any termination prior to the Term.</p>" +
            "<p><br />Unless otherwise stated, the Subscription Fees and/or any payment or remittance to be made to the Company shall be excluding any relevant taxes and shall be free from any restriction and clear of any (except to the extent required by law) without any deduction or withholding of account of any direct and/or indirect tax, levy, commission, charges or otherwise. You shall be responsible for all applicable taxes from any purchase and/or subscription to the Service and/or any goods and services offer by the Company under the Site.</p>" +
            "<p><br /><strong></li><li>Your Obligation</strong></p>" +
            "<p><br />You shall ensure that the Service are used in a proper manner by competent and trained employees only or by persons under their supervision and authorisation.</p>" +
            "<p><br />You shall at all time be solely responsible in providing relevant equipment required to use the Service and at Your own obligation to ensure the said relevant equipment is free from any viruses and all other programs that may cause damages to the Site and/or service.</p>" +
            "<p><br /><strong></li><li>Company Obligation</strong></p>" +
            "<p><br />The Company shall use its reasonable effort to provide and maintain the Service in an efficient and professional manner and that it will observe standards generally observed in the industry for similar services. You agree and acknowledge that the Company does not warrant and nothing in this Term of Use shall constitute warranty of the Company that the Service is free from any errors, bugs and/or defects. You further acknowledge and agree that it is possible that on occasion the Service may be unavailable to permit maintenance or other development activity to take place, or in any event that may interupt the Service and the Company shall not be liable nor in any way be held liable for any damages whether direct or indirectly suffered by You and the Company shall not be deemed to be in breach for any delay or failure or for any consequence of delay or failure in the performance under this Terms of Use.</p><p>&nbsp;</p>" +
            "<p><br /><strong></li><li>Customer Service and On-Site Service </strong></p>" +
            "<p><br /><ol type=a><li>Our customer service representatives are always ready to assist you with any inquiries on STOREDESK and for any technical support, our qualified team will guide you with a step-by- step troubleshooting to resolve your technical issues. </li><br /><li>We are happy to send our professional technical team to your premise for a comprehensive on-site support. Subject to our approval, we will absorb the service restoration cost in the event  the fault is within STOREDESK's scope of responsibilities. Otherwise, a nominal charge of the following per visit will be charged. The charges are based on the radius distance from our office. The on-site support charges will take effect on 1st March 2022.  </li>" +
            "<p><table><tr><td>10KM</td><td>RM 80</td></tr>" +
            "<tr><td>25KM</td><td>RM 120</td></tr>" +
            "<tr><td>>25KM</td><td>RM150</td></tr></table></p>" +
            "<p>Please be informed that the above stated charges are for reference only, the actual amount chargeable is subject to our final confirmation </p><br /><li>The above mentioned charges is not inclusive of any cost on repair and/or replacement of equipment or any part thereof. In any event that your equipment set is faulty and requires replacement, you shall purchase from us a new equipment set at your own costs and expenses. </li><br /><li>We, including our representative shall not in any way be held responsible for and liable for any loss or damage whatsoever suffered by you and/or any party related to you, arising from the use of STOREDESK or the technical on-site support provided by us. </li><br /><li>We may carry out its obligations for technical support through any agents or sub-contractors appointed by us in our absolute discretion for that purpose.</li><br /><li>Please call our customer service center at 00-000 0000 should you need any further enquires and/or information. </li></ol></p>" +
            "<p><br /><br /><strong></li><li>Termination and Suspension of Service</strong></p>" +
            "<p><br />The Company shall have the rights to forthwith terminate the Service offered to You or suspend You from using the Service for a period as may be deemed fit by the Company in the event You: -</p>" +
            "<p><br /><ol type=a><li> failed to pay Subscriptions fees upon the expiry of the Terms;</li><li> breaches any clause under this Terms of Use;</li><li> becomes insolvent, liquidated, bankrupt, wound up and/or entered into any arrangement of receivership or restructuring or any proposed thereof</li><li> use the Service for any purposes which violates any applicable law and/or regulations in any jurisdiction and/or involve in any illegal activity;</li><li> use the Service for any purpose other than purposes stated herein or consent by the Company;</li><li> make any false representation and warranty on the information and documents required from and/or provided by You or the information and documents required from and/or provided by You becomes false;</li><li> failed to rectify any breached of the terms of this Terms of Use within period notify by the Company; and/or</li><li> conducted or attempt to conduct any act, which in the Company sole discretion thinks that, it may have any adverse effect to the Company and/or the Site.</li></ol></p>" +
            "<p><br />Upon suspension or termination of the Service, You shall immediately stop using or attempt to use the Service and You shall at all times fully indemnify the Company or keep the Company indemnified from and against any and all claims, proceedings, expenses, losses, damages and/or liabilities which the Company may incur or suffer arising from herein above stated.</p>" +
            "<p>&nbsp;</p><p>&nbsp;</p>" +
            "<p><br /><strong></li><li>Payment Gateway</strong></p>" +
            "<p><br />The Company may engage a Third Party Service Provider to provide payment facilities for any payment of Subscription Fees and/or any other purchase offer by the Company. You hereby agree that the Company is not liable and responsible for any act or omission of the Third Party Service Provider and the Company shall not be liable for any losses and/or damage suffered by You arising from any act or omission of the Third Party Service Provider. You are advised to read and understand the terms and conditions and/or privacy policies applicable to the Third Party Services.</li></ol></p>"

    // Both branches list the title and the 27 section values in the same order, and nothing else
    // reads those values. A new section val therefore shows only once it is appended in each
    // branch; adding it to one alone would make the two modes differ. In the wrapper's stylesheet
    // the Body selector matches body, because HTML type selectors ignore case, and gives 16px
    // text. p padding and margin are zero, which is why the sections carry their own breaks and
    // spacers. Example: with isTextView false the string starts with <html><head><style> and ends
    // with </body></html>.
    content = if (!isTextView) {
        "<html><head><style>Body{font-size: 16px;}h1 {text-align: center;}p{padding: 0px; margin: 0px;}</style></head><body>" +
                tncTitle +
                tncAgreemenetDt +
                tncDt2ndRow +
                tnc3rdRow +
                tnc4rdRow +
                tnc5rdRow +
                tnc6rdRow +
                tnc7rdRow +
                tnc8rdRow +
                tnc9rdRow +
                tnc10rdRow +
                tnc11rdRow +
                tnc12rdRow +
                tnc13rdRow +
                tnc14rdRow +
                tnc15rdRow +
                tnc16rdRow +
                tnc17rdRow +
                tnc18rdRow +
                tnc19rdRow +
                tnc20rdRow +
                tnc21rdRow +
                tnc22rdRow +
                tnc23rdRow +
                tnc24rdRow +
                tnc25rdRow +
                tnc26rdRow +
                tnc27rdRow +
                "</body></html>"
    } else {
        // This branch joins the same values with no wrapper, so the caller's renderer applies its
        // own defaults: the h1 is not centred, and paragraphs keep whatever margins that renderer
        // gives them, on top of each section's leading breaks. tnc27rdRow is the last operand and
        // has no + after it, so a section appended here needs a + added after tnc27rdRow.
        tncTitle +
                tncAgreemenetDt +
                tncDt2ndRow +
                tnc3rdRow +
                tnc4rdRow +
                tnc5rdRow +
                tnc6rdRow +
                tnc7rdRow +
                tnc8rdRow +
                tnc9rdRow +
                tnc10rdRow +
                tnc11rdRow +
                tnc12rdRow +
                tnc13rdRow +
                tnc14rdRow +
                tnc15rdRow +
                tnc16rdRow +
                tnc17rdRow +
                tnc18rdRow +
                tnc19rdRow +
                tnc20rdRow +
                tnc21rdRow +
                tnc22rdRow +
                tnc23rdRow +
                tnc24rdRow +
                tnc25rdRow +
                tnc26rdRow +
                tnc27rdRow
    }

    // Each call builds the whole string again from the section values, and no result is kept
    // between calls. content holds whichever branch the if produced.
    return content
}

/**
 * Returns the Australian terms under the same isTextView contract as getTermsAndCondition: the
 * same wrapper and stylesheet, and the title and 27 sections in the same order. The receiver is
 * not read here either. Lists are written as typed numerals such as i. or a. at the start of
 * separate paragraphs rather than as ol and li. Inserting an item therefore means renumbering the
 * later ones by hand, and no tag spans two string pieces. There are no spacer paragraphs, so each
 * gap between sections is the next heading's single leading break.
 */
fun Any.getAusTermsAndCondition(isTextView: Boolean = false): String {
    var content = ""

    // Same heading markup as the Malaysian title, held in its own local, so a change to one title
    // does not reach the other. The unquoted inline style follows the same no-space rule.
    val tncTitle = "<h1 style=font-size:30px;>Terms And Conditions</h1>"
    // Section 1 keeps all four agreement paragraphs in one p element, separated by <br /> <br />
    // pairs, where the Malaysian section 1 gives each its own p. With zero margins in the
    // full-document branch, each pair ends the line and adds one empty line, which looks like a
    // paragraph gap. A style aimed at p, though, treats the four as one block. A user who
    // disagrees is first invited to discuss the terms with the Company, and the prohibition
    // applies only if no agreement is reached. The updated stamp is literal and separate from the
    // Malaysian one.
    val tncAgreemenetDt = "<p><strong>TERMS OF USE</strong></p>" +
            "<p><br />Updated: 01/08/2023</p>" +
            "<p><br /><strong>1. TERMS OF USE AGREEMENT</strong></p>" +
            "<p><br />This terms of use (&ldquo;Terms of Use&rdquo;) made between you, the user of this Site (as defined herein), whether personally or on behalf of an entity (&ldquo;You&rdquo;) and Northwind Commerce Oceania Ltd (Registration No 00 000 000 000) and its affiliated companies, websites, applications and tools (collectively known as &ldquo;Company&rdquo;), concerning your access to and use of the website, <span style=text-decoration: underline; color:blue;><a href=https://www.storedesk.example/au>https://www.storedesk.example/au</a></span>, as well as any other media form, media channel, mobile website or mobile application related, linked, or otherwise connected thereto (collectively, the &ldquo;Site&rdquo;) constitute a legally binding agreement. <br /> <br /> You shall read, understood, and agree to be bound by all of the terms of this Agreement before accessing the Site, creating an account / trial account, using and/or subscribing the service provided under the Site or the Company. If You do not agree with all or any part of this Terms of Use, you may inform the Company to further discuss on the terms. If You and the Company are not able to reach a mutual agreement, then You are expressly prohibited from using or accessing the Site including any service provided in this Site and You must discontinue use and leave the Site immediately.<br /> <br />The Company reserved the Company&rsquo;s rights to at any time or from time to time, update, amend, modify, delete and/or insert any terms into this Term of Use at the Company sole discretion. You are advised from time to time to review this Terms of Use. You will be subject to, and will be deemed to have been made aware of and to have accepted, the changes in any revised terms under this Terms of Use by Your continued use of the Site after the date such revised Terms of Use are posted. Should You not agree with any revised terms under the Terms of Use, you shall discontinue Your usage of the Site and leave the Site immediately. <br /> <br />In the event if You are minors in the jurisdiction in which You reside (generally under the age of 18), You must have the permission of, and be directly supervised by, Your parent or guardian to use the Sites. In such situation, You must have Your parent or lawful guardian read and agree to this Agreement prior to You using the Sites and Your parent or lawful guardian shall be responsible and liable for Your use of this website. However, if You are minors, You are not permitted to register and/or use the Service of the Sites</p>"
    // Unlike the Malaysian section 2, each definition shares its line with its meaning, and there
    // are no &nbsp; spacer paragraphs. The Site definition wraps its link in a styled span, while
    // the Malaysian version uses a bare anchor.
    val tncDt2ndRow = "<p><br /><strong>2. INTERPRETATION</strong></p>" +
            "<p><br />In this Term of Use, each of the following expressions has, except where the context otherwise requires, the meaning respectively assigned to them:-<br />&ldquo;Confidential Information&rdquo;<br />means information including but not limited to any of the Company&rsquo;s information relating to the business, affairs, finances, trade secrets, technologies, methodologies, customers and suppliers of the parties that is by its nature confidential but does not include:<br />(a) information already known to the receiving party at the time of disclosure by the other party; or<br />(b) information in the public domain other than as a result of disclosure by a party in breach of its obligations of confidentiality under this Term of Use;</p>" +
            "<p><br />&ldquo;Content&rdquo; means everything contained in the Site including but not limited all source code, databases, functionality, software, computer programme, website designs, audio, video, text, photographs, graphics and any other whatsoever contained in the Site;</p>" +
            "<p><br />&ldquo;Mark&rdquo; means collectively all trademarks, service marks, and logos contained in the Site and/or Service;</p>" +
            "<p><br />&ldquo;Service&rdquo; means the point-of-sale system developed by the Company and license to the user under the Site;</p>" +
            "<p><br />&ldquo;Site&rdquo; means the website maintained by the Company under web address <span style=text-decoration: underline; color:blue;><a href=https://www.storedesk.example/au>https://www.storedesk.example/au</a></span></p>" +
            "<p><br />&ldquo;Subscription Fees&rdquo; means the charges/fees payable to the Company for the Service;</p>" +
            "<p><br />&ldquo;Third Party Service Provider&rdquo; means any other third party engaged by the Company to provide service to support the Service;</p>" +
            "<p><br />&ldquo;You&rdquo; or &ldquo;Your&rdquo; means any party who accesses the Site;</p>" +
            "<p><br />Except to the extent that the context requires otherwise, any reference in this Terms of Use to:-</p>" +
            "<p><br />&ldquo;law&rdquo; shall includes any act of parliament, constitutional documents, court order, common or customary law, judgment, by-laws, regulation, guidelines, directive, policy, treaty or orders made pursuant to it as from time to time, amended, re enacted extended or consolidated) guidelines, directive, policy, treaty or other legislative measure, in each case, in any jurisdiction whatsoever and whether or not having the force of law and &ldquo;lawful&rdquo; and &ldquo;unlawful&rdquo; shall be construed accordingly;</p>" +
            "<p><br />a &ldquo;person&rdquo; includes a natural person, company, corporation, firm, partnership, joint venture, consortium, association, organisation, unincorporated body of persons, trust, state or agency of a state (in each case, whether or not having separate legal personality);</p>" +
            "<p><br />a &ldquo;day&rdquo; or &ldquo;year&rdquo; shall be construed by reference to the Gregorian calendar;</p>" +
            "<p><br />&ldquo;tax&rdquo; and &ldquo;taxes&rdquo; includes any present or future tax, SST, levy, impost, duty, charge, fee, deduction or withholding of any nature and whatever called imposed by the relevant authority on whomsoever and wherever;</p>" +
            "<p><br />words importing the masculine gender only include the feminine and vice-versa;</p>" +
            "<p><br />words denoting persons include corporations, and vice-versa, and also include their respective heirs, personal representatives, successors in title or permitted assigns, as the case may be;</p>" +
            "<p><br />words or expression denoting the singular includes plural and vice versa. Any gender includes all genders;</p>" +
            "<p><br />words &ldquo;written&rdquo; and &ldquo;in writing&rdquo; include any means of visible reproduction;</p>"
    // Section 3's seven restrictions are separate paragraphs with the numerals i. to vii. typed
    // into the text, so adding or removing one means renumbering every later item by hand. &quot;
    // around mirror renders as straight double quotes. The closing paragraph keeps the Company's
    // right to claim damages, which the Malaysian section 3 does not carry. Item vi refers to the
    // relevant jurisdiction, where the Malaysian copy names Malaysia.
    val tnc3rdRow = "<p><br /><strong>3. LICENSE TO USE</strong></p>" +
            "<p><br />The Company shall retain ownership of all rights (including without limitation all intellectual property rights), title to and interest of the Site, information in the Site, Services and any software contained in the site whether in its original form or as modified. You are granted a non-exclusive limited license to access and use the Site, information and Services for personal, non-commercial transitory viewing only. This license shall not amount to a transfer of title, you shall not without first obtained our written consent:</p>" +
            "<p><br />i. modify or copy the Site and/or Services in any way;</p>" +
            "<p><br />ii. use the materials for commercial purpose, or for any public display (commercial or non-commercial);</p>" +
            "<p><br />iii. decompile, reverse engineer, reverse assemble or reverse compile or cause any third party to reverse decompile, reverse engineer, reverse assemble or reverse compile the Site, Services and or any software contained therein for any reason whatsoever;</p>" +
            "<p><br />iv. Remove any copyright, trademark, or other proprietary notations from the Site and/or Services; </p>" +
            "<p><br />v. transfer the Site and/or Services to another person or &quot;mirror&quot; the Site and/or Services on any other server; </p>" +
            "<p><br />vi. engage in any other conduct that violates the copyright, applicable laws in the relevant jurisdiction pertaining and in relation to intellectual property; and/or</p>" +
            "<p><br />vii. use the Site and/or Services in any way and/or purposes other than the purposes the Site and/or Services are created for.</p>" +
            "<p><br />In the event you have breached any of the above or any terms herein contained, whether by act or omission, the license granted to You to use the Site and/or Services is immediately revoke and the Company have the right to immediately with or without notice suspend or terminate Your use of the Site and/or Services and terminate Your account and refuse any and all current or future use of the Site (or any portion thereof) without prejudice the rights of the Company to claim any damages from You.</p>"
    // Section 4 matches the Malaysian wording. The trailing spaces inside the strong heading and
    // at the end of the paragraph fall at the end of a line, where HTML whitespace handling drops
    // them, so they do not show.
    val tnc4rdRow = "<p><br /><strong>4. PRODUCT INFORMATION </strong></p>" +
            "<p><br />Any products and/or service displayed, description and offered in the Site is subject to availability and confirmation from the Company. The Company cannot guarantee that the product and/or service is available at the time and function as You expected. </p>"
    // Section 5 has the same two paragraphs as the Malaysian copy but no spacer after them. None
    // of this function's section strings ends with a spacer, so the gaps between sections here are
    // smaller than in the Malaysian output.
    val tnc5rdRow = "<p><br /><strong>5. INTELLECTUAL PROPERTY RIGHTS</strong></p>" +
            "<p><br />Unless otherwise expressly indicated, You shall assume that all Content You read, see and contained in the Site and/or under the Services is our proprietary property and is copyrighted or otherwise protected and Mark (if any) are owned or controlled by the Company or licensed to the Company. The Site, Service, Content and Marks are confidential and all the Intellectual Property Rights therein contained is solely owned by the Company. </p>" +
            "<p><br />Except as expressly provided in these Terms of Use, no all or any part of the Site, Services, Content and/or Marks may be copied, reproduced, aggregated, republished, uploaded, posted, publicly displayed, encoded, translated, transmitted, distributed, sold, licensed, or otherwise exploited for purpose whatsoever, without the Company express prior written permission. </p>"
    // Section 6 gives its seven warranties as paragraphs with the typed numerals i. to vii.,
    // followed by the paragraph on consequences. Each item is a complete p, so items can be moved
    // one at a time, but their numerals then need editing.
    val tnc6rdRow = "<p><br /><strong>6. USER REPRESENTATIONS</strong></p>" +
            "<p><br />By using the Site, You represent and warrant that: </p>" +
            "<p><br />i. all information provided by you are true, accurate, current, and complete and You will maintain the accuracy of such information and from time to time immediately update such registration information as necessary;</p>" +
            "<p><br />ii. You own or you have the rights to submit all information and content provided by you and the same is not in violating any other party&rsquo;s rights. </p>" +
            "<p><br />iii. You have the legal capacity to accept this Terms of Use and shall at all time comply with this Terms of Use; </p>" +
            "<p><br />iv. You will not access the Site through automated or non-human means, whether through a bot, script, or otherwise; </p>" +
            "<p><br />v. You will not use the Site for any illegal or unauthorized purpose; </p>" +
            "<p><br />vi. In the event you are required to register an account with us, you shall keep your account and password confidential and will be responsible for all use of your account and password.</p>" +
            "<p><br />vii. Your use of the Site and/or Services provided herein will not violate any applicable law and/or regulation and not breach any agreement and/or undertaking with any other party.</p>" +
            "<p><br />In the event any information provided by you is untrue, inaccurate, not current, or incomplete or became untrue, inaccurate, not current, or incomplete, we have the right to immediately with or without notice suspend or terminate your use of the Site and/or Services and terminate your account and refuse any and all current or future use of the Site (or any portion thereof). </p>"
    // Section 7's seven reserved rights follow the same typed-numeral paragraph pattern. Item vi
    // ends with and/or, so it has to stay directly before item vii, the last.
    val tnc7rdRow = "<p><br /><strong>7. SITE MANAGEMENT</strong></p>" +
            "<p><br />The Company reserve its rights, but not obligated to: </p>" +
            "<p><br />i. at its sole discretion to control accessibility, hours of use, features on the site, and any other information found on the Site;</p>" +
            "<p><br />ii. monitor the Site and/or Services for any violations of this Terms of Use and/or any applicable law or regulation; </p>" +
            "<p><br />iii. at its sole discretion, take any appropriate legal action against any user who, violates the law or this Terms of Use and/or any applicable law, including without limitation, reporting such user to law enforcement authorities and/or to claim any damages and/or any legal remedies from the user; </p>" +
            "<p><br />iv. at its sole discretion and without limitation, refuse, restrict access to, limit the availability of, or disable (to the extent technologically feasible) any user account registered with the Company and/or Contributions or any portion thereof; </p>" +
            "<p><br />v. at its sole discretion and without limitation, notice, or liability, to remove from the Site or otherwise disable any files and content that are excessive in size or are in any way burdensome to the Site, Services and/or the Company&rsquo;s systems and/or the Company thinks fit; </p>" +
            "<p><br />vi. at any time in the Company sole discretion, block any IP addresses from accessing the Sites and/or using the Services as the Company deems fit; and/or</p>" +
            "<p><br />vii. otherwise manage the Site in a manner designed to protect our rights and property and to facilitate the proper functioning of the Site.</p>"
    // A blank line sits inside this concatenation. It is harmless only because the line before it
    // ends with +, which carries the expression across it. &quot; renders straight double quotes
    // around defined terms, where the Malaysian version leaves them unquoted.
    val tnc8rdRow = "<p><br /><strong>8. USER&rsquo;S CONTENT</strong></p>" +
            "<p><br />You may, during Your course of use of the Site and/or Service submit or enter any chat or participate in blogs, message boards, online forums and other functionality and You may be required or have the opportunity to create, submit, post, display, transmit, perform, publish, distribute or broadcast content and materials to the Sites and/or to or via the Sites&rsquo; forms, emails, chat agents, popups, including, without limitation, text, writings, video, audio, photographs, graphics, comments, suggestions or personally identifiable information or other material (collectively &quot;Contributions&quot;). Any Contributions You transmit to the Company will be treated as non-confidential and non-proprietary. Contributions may be viewable by other users of the Site and through third-party websites. When You create or make available a Contribution, You thereby represent and warrant that:</p>" +
            "<p><br />i. the creation, distribution, transmission, public display and/or performance, accessing, downloading and copying of your Contribution does not and will not infringe any third party&rsquo;s proprietary rights, including but not limited to the copyright, patent, trademark, trade secret or moral rights of any third party;</p>" +
            "<p><br />ii. You are the creator and owner of or have the necessary licenses, rights, consents, releases and permissions to use and to authorize Company and the Sites&rsquo; users to use your Contributions as necessary to exercise the licenses granted by you under this Term of Use;</p>" +
            "<p><br />iii. You have the written consent, release, authorization and/or permission of each and every identifiable individual person in the Contribution to use the name or likeness of each and every such identifiable individual person to enable inclusion and use of the Contribution in the manner contemplated by our Sites and/or Service;</p>" +
            "<p><br />iv. Your Contribution is not obscene, lewd, lascivious, filthy, violent, harassing or otherwise objectionable (as determined by Company), libelous or slanderous, does not ridicule, mock, disparage, intimidate or abuse anyone, does not advocate the violent overthrow of any government, does not incite, encourage or threaten physical harm against another, does not violate and will not cause the Company violate any applicable law, regulation, rule, and/or any third party&rsquo;s privacy or publicity rights;</p>" +
            "<p><br />v. your Contributions are not and shall not thereafter become false, inaccurate, or misleading.</p>" +
            "<p><br />vi. your Contribution does not contain material that solicits personal information, any offensive comments that are connected to race, national origin, gender, sexual preference or physical handicap;</p>" +
            "<p><br />vii. your Contribution does not otherwise violate, or link to material that violates, any provision of this Term of Use or any applicable law or regulation</p>" +
            "<p><br />viii. your Contributions are not unsolicited or unauthorized advertising, promotional materials, pyramid schemes, chain letters, spam, mass mailings, or other forms of solicitation.</p>" +

            "<p><br />ix. your Contributions do not otherwise violate, or link to material that violates, any provision of these Terms of Use, or any applicable law or regulation.</p>" +
            "<p><br />The Company reserve its rights to, inter alia, terminate, suspend or prohibit your license to use the Site and/or Services should we discover that you and/or your Contributions have violated any of these terms. </p>" +
            "<p><br />The Company shall have the rights and at its own discretion to delete any Contribution submitted to the Site with or without any prior notice to the any user.</p>"
    // Five plain paragraphs. &quot; marks the defined terms, as in section 8.
    val tnc9rdRow = "<p><br /><strong>9. THIRD-PARTY WEBSITES AND CONTENT</strong></p>" +
            "<p><br />The Site may contain (or You may be sent via the Site) links to other websites other than the Site (&quot;Third-Party Websites&quot;) as well as articles, photographs, text, graphics, pictures, designs, music, sound, video, information, applications, software, and other content or items belonging to, stored, hosted by Third-Party Websites or originating from third parties (&quot;Third-Party Content&quot;). </p>" +
            "<p><br />The Company shall not be in any way liable or responsible for such Third-Party Websites and Third-Party Content accessed through the Site or posted on, available through, or installed from the Site and the Company has not investigated, monitored, or checked for accuracy, appropriateness, or completeness such Third-Party Websites and Third-Party Content</p>" +
            "<p><br />Unless otherwise stated in the Site, the Company does not approve or endorse any Third-Party Websites and/or Third-Party Content even if the same is included, link to or permitted the use of installation from the Site. If you decide to leave the Site and access the Third-Party Websites or to use or install any Third-Party Content, You do so at Your own risk, and the Company shall not be held liable for any damages suffered by You whether directly or indirectly. </p>" +
            "<p><br />You are advised to review the terms and policies, including but not limited to the privacy and data gathering practices, maintained by or governing the Third-Party Websites and/or Third-Party Content to which you navigate from the Site or relating to any applications You use or install from the Third-Party Websites. </p>" +
            "<p><br />You hereby agree and acknowledge that the Company do not endorse the products or services offered on Third-Party Websites and you shall hold the Company harmless from any harm caused by Your purchase or usage of such Third-Party Websites and/or Third-Party Content. Additionally, You shall hold the Company harmless from any losses sustained by You or harm caused to You relating to or resulting in any way whether directly or indirectly from any Third-Party Websites and/or Third-Party Content. </p>"
    // Section 10 has the same two paragraphs as the Malaysian copy, without the spacer that
    // follows them there.
    val tnc10rdRow = "<p><br /><strong>10. ADVERTISERS</strong></p>" +
            "<p><br />In the event the Company allows any advertisers to display their advertisements and other information in the Site, such advertiser shall take full responsibility for any advertisements the advertiser place on the Site and any services provided on the Site or products sold through those advertisements. </p>" +
            "<p><br />The Company merely provide a space/ platform to place such advertisements, and the Company have no other relationship with advertisers and shall not be held responsible for the advertisement and/or content therein place by the advertiser. You shall not hold the Company liable for any damages and/or losses sustained by You from purchasing any product and/or services advertised by the advertiser. </p>"
    // Section 11 gives the four consented uses as paragraphs typed i. to iv., and item i defines
    // Analytical Data in &quot; quotes, which the later items use. The storage paragraph names
    // Australia where the Malaysian copy names Malaysia. As in every section here, numbers that
    // refer to other clauses are plain text and are not updated when sections move.
    val tnc11rdRow = "<p><br /><strong>11. USER DATA</strong></p>" +
            "<p><br />The Company may with notice or without notice to You maintain certain data that You transmit to the Site in the course of Your usage of the Site and/or Services (&ldquo;Data&rdquo;) including but not limited to Your personal information as well as any data relating to Your usage of the Site, for the purpose of managing the Site and/or Services. The Company will conduct regular routine backups of data You store with/ transmit to the Site or the Company, however, You are solely responsible for all data that You transmit, store or that relates to any activity You have undertaken using the Site and/or Services.</p>" +
            "<p><br />You hereby acknowledge and consent that the Company shall have the rights to:</p>" +
            "<p><br />i. use the Data and information about You and the manner You use the Site and/or Service to develop and improve the Company&rsquo;s Service to you and assist partnerships to improve or develop new services and features to You and generate anonymised and aggregated statistical and analytical data (collectively, &quot;Analytical Data&quot;).</p>" +
            "<p><br />ii. use the Analytical Data for the Company&rsquo;s own internal research and development purposes;</p>" +
            "<p><br />iii. provide the report of the Analytical Data to any relevant party including but not limited to any advertiser and/or service provider;</p>" +
            "<p><br />iv. provide Data to any third party service provider for the purposes to support the Company Site and Service.</p>" +
            "<p><br />You hereby agree and acknowledge that the Company shall not be liable to You or in any way be held liable for any loss or corruption of any such data, and You hereby waive any right of action against the Company arising from any such loss or corruption of such data.</p>" +
            "<p><br />The Company may engage any third party service provider, located in Australia or outside of Australia, to store all the user&rsquo;s information, data, Contents and any others content in relation to the Site and/or the Services. You hereby agree that the Company shall at its own discretion and liberty, without prior notice to you, transfer such information, data, Contents and any others content in relation to the Site and/or the Services to the third party service provider either in Australia or located overseas. The Company rights under this clause 10 shall survive termination or expiry of your engagement of the Service;</p>"
    // Section 12 lists fifteen prohibited activities as paragraphs with the typed numerals i. to
    // xv. An item inserted early means renumbering up to fifteen later numerals by hand.
    val tnc12rdRow = "<p><br /><strong>12. PROHIBITED ACTIVITIES</strong></p>" +
            "<p><br />You may not access or use the Site and/or Services for any purpose other than purposes for which the Company made the Site available. The Site may not be used in connection with any commercial endeavours except those that are specifically endorsed or approved by the Company. You, as a user of the Site and/or Services, hereby agree to use the Site and/or Service for the authorised purposes and in manner approve by the Company and further agree not to use the Site for purposes other than those approved by the Company including but not limited to the following:-</p>" +
            "<p><br />i. by any way, directly or indirectly, extract, retrieve, modify and/or copy any information, data or other content from the Site;</p>" +
            "<p><br />ii. make any unauthorized use of the Site, including but not limited to collecting usernames and/or email addresses of users by electronic or other means for the purpose of sending unsolicited email, or creating user accounts by automated means or under false pretense;</p>" +
            "<p><br />iii. by any way circumvent, disable, or otherwise interfere with security and/or security-related features of the Site;</p>" +
            "<p><br />iv. upload or transmit, attempt to upload or to transmit viruses or caused to upload or transmit any virus, program, process, advertisement, communication, or other item to the Site or related servers and networks; </p>" +
            "<p><br />v. not to interferes whether directly or indirectly with any other user uninterrupted use and enjoyment of the Site and/or Services or modifies, impairs, disrupts, alters, or interferes with the use, features, functions, operation, or maintenance of the Site;</p>" +
            "<p><br />vi. trick, defraud, or mislead the Company and/or other users, especially in any attempt to obtain any sensitive account information including but not limited other user passwords, information, accounts details;</p>" +
            "<p><br />vii. impersonate or attempt to impersonate another user or person or use the username of another user;</p>" +
            "<p><br />viii. make improper use of the Company support services or submit false reports of abuse or misconduct.</p>" +
            "<p><br />ix. interfere with, disrupt, create an undue burden or caused an undue burden onto the Site, server of the Site, the networks and/or services connected to the Site.</p>" +
            "<p><br />x. decipher, decompile, disassemble, or reverse engineer or attempt to decipher, decompile, disassemble, or reverse engineer the Site, Service and/or any of the software comprising or in any way making up a part of the Site.</p>" +
            "<p><br />xi. attempt to bypass any measures of the Site designed to prevent or restrict access to the Site, or any portion of the Site.</p>" +
            "<p><br />xii. delete the copyright or other proprietary rights notice from any of the Company&rsquo;s or other user&rsquo;s Content.</p>" +
            "<p><br />xiii. upload any information, material and/or Content on the Site that which offensive to the Company and any other parties and the Company shall at all times maintain the exclusive right to determine what is offensive.</p>" +
            "<p><br />xiv. disparage, tarnish, or otherwise, in the Company&rsquo;s opinion, harm or may have any adverse effect to the Company and/or the Site.</p>" +
            "<p><br />xv. use the Site for purposes other than those approved by us and/or in a manner inconsistent with this Terms of Use and/or any applicable laws or regulations.</p>"
    // Section 13 is five paragraphs with the Malaysian wording plus trailing spaces, and no
    // spacer. The trailing spaces before </p> are dropped in rendering.
    val tnc13rdRow = "<p><br /><strong>13. TERM AND TERMINATION</strong></p>" +
            "<p><br />This Term of Use shall at all times remain in full force and effect while You use and/or continue to use the Sites and/or Services, registered to be a member or continue to maintain as a member of the Sites, whichever applicable. </p>" +
            "<p><br />Without Prejudice to any other rights of the Company, the Company reserves the right to, in company&rsquo;s sole discretion and without notice or liability, deny access to and use of the sites and the company services, to any person for any reason or for no reason at all, including without limitation for breach of any representation, warranty or covenant contained in this Term of Use, or of any applicable law or regulation, and company may terminate your use or participation in the sites and the company services, delete Your profile and any content or information that You have posted at any time, without warning, in company&rsquo;s sole discretion. </p>" +
            "<p><br />Any provisions of this Terms of Use including but not limited to Your obligation, undertaking, representation, warranties and/or covenant, that, in order to fulfil the purposes of such provisions, shall survive the termination or expiration of this Terms of Use, shall be deemed to survive for as long as necessary to fulfil such purposes.</p>" +
            "<p><br />In the event the Company at its own discretion terminates or suspends Your account for any reason the Company deems fit, You are then prohibited from re-registering and/or creating a new account under either under Your own name, a fake or borrowed name, or the name of any third party. The Company reserves its right to take appropriate legal action, including without limitation pursuing civil, criminal, and injunctive redress.</p>" +
            "<p><br />Upon termination of this Terms of Use, Your shall forthwith destroy any downloaded materials in Your possession whether in electronic or printed format and stop using the Services.</p>"
    // Section 14 gives each of its five required items as a self-contained paragraph with a typed
    // numeral, so no tag crosses from one string piece to the next. The Malaysian copy's list
    // items span pieces instead.
    val tnc14rdRow = "<p><br /><strong>14. COPYRIGHT INFRINGEMENT</strong></p>" +
            "<p><br />In the event You believe that Your Intellectual Property Rights has been infringed or otherwise violated, kindly report to the Company and submit together with the following supporting documents and/or information:</p>" +
            "<p><br />i. A physical or electronic signature of a person authorized to act on Your behalf with an exclusive right that is allegedly infringed;</p>" +
            "<p><br />ii. Identification of the copyrighted work claimed to have been infringed or, if multiple copyrighted works at a single online site are covered by a single notification, a representative list of such works at that site;</p>" +
            "<p><br />iii. Identification of the material that is claimed to be infringing or to be the subject of infringing activity and that is to be removed, or access to which is to be disabled, and information and/or supporting documentation reasonably sufficient to permit to the Company, to identify the said infringement;</p>" +
            "<p><br />iv. Your information to permit the Company, to contact the complaining party, such as address, telephone number and, if available, e-mail address; and</p>" +
            "<p><br />v. A statement that the You have a good faith belief that use of the content, and/or material in a manner complained of is not authorized by the copyright owner, its agent, or the law.</p>" +
            "<p><br />upon the Company received report regarding to Intellectual Property Rights infringement, the Company shall commence its own investigation on the said infringement and thereafter the Company shall at its own discretion to delete the Content which is reported for any infringement of Intellectual Property Rights submit/ uploaded by the user to the Site and/or Services.</p>"
    // Section 15 opens with a qualifier limiting the disclaimer to the extent the law permits. Its
    // five items are typed i. to v. The no-warranty statement sits inside item v's paragraph
    // rather than in one of its own, so it renders as part of that item.
    val tnc15rdRow = "<p><br /><strong>15. DISCLAIMER</strong></p>" +
            "<p><br />To the extent permissible by the law, the Company shall not in anyway be held responsible for and liable for any loss or damage suffered by You and/or any party related to You, arising from the use of the Site, the Service and/or the use of information contained therein including (but not limited to) the following:</p>" +
            "<p><br />i. any direct, indirect, incidental, consequential, or punitive damages (including without limitation to loss of revenue, loss of profits, loss of business opportunity or loss of data) arising out of or relating to these terms, or access to or use of the Site, Service, content and/or purchase You made therein;</p>" +
            "<p><br />ii. any Content or submissions to the Site, where any user of the website uploaded which has infringed intellectual property of a third party AND the prior approval for the usage of the said intellectual property has not been obtained. The Company shall not be held liable for any hyper-linking to other Site;</p>" +
            "<p><br />iii. any access, use or inability to access or use the Site and/or Service, use of or reliance on any contents of the Site; </p>" +
            "<p><br />iv. any loss, missing and/or corruption of Your information, file and/or data store with the Company; and/or</p>" +
            "<p><br />v. any system, server or connection failure, error, omission, interruption, interception, delay in operation or transmission, or computer virus.The Company makes no warranty whatsoever to You in respect of the Site, Service and/or information contents contained in the Site. The Company also does not warrant that the Service will be free from errors and/or defects or that it will meet all Your requirements.</p>"
    // Section 16 is one paragraph, the same text as the Malaysian section 16 without its spacer.
    val tnc16rdRow = "<p><br /><strong>16. INDEMNITY</strong></p>" +
            "<p><br />You shall at all times fully indemnify the Company or keep the Company indemnified from and against any and all claims, proceedings, expenses, losses, damages and/or liabilities (as to the amount of which the certificate of the Company shall, in the absence of manifest error, be conclusive and binding on You) which the Company may incur or suffer arising from Your breach of this Term of Use, Your misuse of the Site and/or Service (whether intentionally or unintentionally) or any</p>"
    // Section 17 uses the Confidential Information definition from this function's own section 2,
    // which is a separate string from the Malaysian one, so each definition has to be kept in step
    // with its own section 17.
    val tnc17rdRow = "<p><br /><strong>17. CONFIDENTIALITY</strong></p>" +
            "<p><br />You shall not, without the Company prior written approval, disclose, reveal or cause to disclose or reveal any of the Confidential Information and any information contained in the Site and/or Service to any other party. You hereby warrant and covenant that You will take all reasonable steps to protect the Confidential Information and to use reasonable means to defense disclosure to any government authority. Your confidentiality and non-disclosure obligations shall survive the expiry or termination of this Term of Use and/or Service (whichever is the case).</p>"
    // Section 18 is one paragraph naming English as the prevailing language, matching the
    // Malaysian copy word for word.
    val tnc18rdRow = "<p><br /><strong>18. LANGUAGE</strong></p>" +
            "<p><br />The Company confirms that English shall be the language of this Term of Use, Site and/or Service. This chosen language shall prevail in the event of differences in meaning over the version of this Term of Use, Site and/or Service in any other language.</p>"
    // Section 19 names Australian law. Its heading has a single leading break and a trailing space
    // inside strong, so it gets no extra gap, unlike the Malaysian section 19.
    val tnc19rdRow = "<p><br /><strong>19. GOVERNING LAW </strong></p>" +
            "<p><br />This Terms of Use and Your use of the Site and/or Services shall be governed by and construed in accordance with the laws of Australia and its validity, construction and performance shall be interpreted in accordance with the laws of Australia notwithstanding any conflicts of law principles.</p>"
    // Section 20 is the same severability paragraph as the Malaysian copy, with no spacer.
    val tnc20rdRow = "<p><br /><strong>20. SEVERABILITY</strong></p>" +
            "<p><br />If any of the provision under this Terms of Use is illegal, prohibited, unenforceable or hereinafter illegal, prohibited, unenforceable or found by a court of competent jurisdiction to be void or unenforceable, in whole or in part, such provisions shall be deemed to be deleted from this Terms of Use and the remaining provisions of this Terms of Use shall survive and remain in full force and effect. Notwithstanding the foregoing, the Company may thereupon at its sole discretion amend, vary and/or modify such provision to comply with the applicable law as the Company deems fit.</p>"
    // Section 21 is one paragraph on corrections, with the same text as the Malaysian section.
    val tnc21rdRow = "<p><br /><strong>21. CORRECTIONS</strong></p>" +
            "<p><br />Any typographical errors, inaccuracies, or omissions that may relate to this Term of Use, Site and/or Services, including descriptions, pricing, availability, and various other information. The Company shall reserve the right to correct any errors, inaccuracies, or omissions and to change, modify and/or update the information on the Site at any time, without prior notice.</p>"
    // Section 22 keeps the waiver clause and the written-waiver rule as two paragraphs, as in the
    // Malaysian copy.
    val tnc22rdRow = "<p><br /><strong>22. KNOWLEDGE OR ACQUIESCENCE BY THE COMPANY</strong></p>" +
            "<p><br />Knowledge or acquiescence by the Company of any of Your breach of any of the terms conditions under this Terms of Use and/or failure to exercise, nor delay in exercising, on the part of the Company any of its right under this Terms of Use shall operate as a waiver to the exercise of such right or be deemed to be a waiver of such conditions or covenants or any of part thereof. Notwithstanding such knowledge or acquiescence or failure to exercise or delay in exercising of the Company rights, You shall continue comply and perform the terms and conditions herein strictly. The rights and remedies of the Company under this Term of Use are cumulative and are in addition to any rights and remedies provided by law</p>" +
            "<p><br />No rights of the Company or any part thereof shall be waived or varied unless by and express waiver or variation in writing.</p>"
    // Section 23 is one paragraph on assignment, with no list or spacer.
    val tnc23rdRow = "<p><br /><strong>23. ASSIGNMENT</strong></p>" +
            "<p><br />You shall not by any way, sell, transfer and/or assign any of Your rights or obligation arising from this Term of Use, Your account hold with us, Site and/or Services to a third party or cause a third party to succeed such right or obligation, without the prior written consent of the Company.</p>"
    // Section 24 splits the contact part into separate paragraphs: a Contact details line, an
    // Email address line and a Phone No. line, each its own p. The paragraph ending on and and the
    // one after it form one sentence, so they have to stay adjacent and in this order.
    val tnc24rdRow = "<p><br /><strong>24. NOTICES</strong></p>" +
            "<p><br />Except as explicitly stated otherwise, any notices given to Company shall be given by email to the address listed in the contact information below. Any notices given to You shall be given to the email address You provided during the registration process, or such any amendment thereof which has been furnished to and registered with the Company. Notice shall be deemed to be served to You upon twenty-four (24) hours after the email is sent, provided always that the sending party is not notified that the email address is invalid.</p>" +
            "<p><br />Contact details:-</p>" +
            "<p><br />Email address:</p>" +
            "<p><br />Phone No.:</p>" +
            "<p><br />Visiting the Site, sending us emails, and completing online forms constitute electronic communications. You consent to receive electronic communications, and </p>" +
            "<p><br />You hereby agree that all agreements, notices, disclosures, and other communications provided by the Company to You electronically, via email and/or notice posted on the Site, shall satisfy any legal requirement for such communication to be in writing. You hereby further waive any rights or requirements under any statutes, regulations, rules, ordinances, or other laws in any jurisdiction which require an original signature or delivery or retention of non-electronic records, or to payments or the granting of credits by any means other than electronic means. </p>"
    // Section 25 is one paragraph on independent legal advice.
    val tnc25rdRow = "<p><br /><strong>25. INDEPENDENT LEGAL ADVICE</strong></p>" +
            "<p><br />You hereby confirm, represents and warrants to the Company You have sought, obtained and relied upon its own independent legal advice pertaining to this Terms of Use, Site and/or Service and have relied upon any representation, statement or advice from the Company and/or agent of the Company.</p>"
    // Section 26 is one paragraph on successors, with no spacer before section 27.
    val tnc26rdRow = "<p><br /><strong>26. SUCCESSORS BOUND</strong></p>" +
            "<p><br />This Terms of Use shall be binding upon and enure for the benefit of the successors in title, transferees and assigns of the Company and upon Your successors in title, permitted assignees or upon the Your heirs and personal representatives.</p>"
    // Section 27 is flat: an opening paragraph, then sub-headings with labels typed at the start
    // of their paragraphs, and lettered items, all as separate p elements with no ol or li. No tag
    // spans string pieces, and labels change only by editing text. The customer service part has
    // items a. to f., with a three-row table between b. and c. Each row pairs a distance with a
    // per-trip amount as literal cell text, so changing a charge means editing a cell. The
    // termination part lists eight grounds, a. to h.
    val tnc27rdRow = "<p><br /><strong>27. USAGE OF SERVICE</strong></p>" +
            "<p><br />You are our top priority and we remain committed to deliver highest quality service experience to you.</p>" +
            "<p><br />i. Services &amp; Subscription Fees </p>" +
            "<p><br />In consideration of You paying the Subscription Fees, the Company shall provide you the Services pursuant to this Terms of Use and You hereby acknowledge and agree that the Service provided to You is non-exclusive and the Company shall at its own liberty provide the Service to any other person.</p>" +
            "<p><br />You hereby agree that the Subscription Fees paid by You shall expired in accordance to the period You subscribed (&ldquo;Term&rdquo;) as per the plan available from time to time offered by the Company. You shall renew Your subscription and make full payment for the Subscriptions prior to the expiry of the Term subscribed. Failure to renew Your subscription shall result to the Company forthwith terminate the Services provided to You. </p>" +
            "<p><br />Unless otherwise stated, the Subscription Fees and/or any payment or remittance to be made to the Company shall be excluding any relevant taxes and shall be free from any restriction and clear of any (except to the extent required by law) without any deduction or withholding of account of any direct and/or indirect tax, levy, commission, charges or otherwise. You shall be responsible for all applicable taxes from any purchase and/or subscription to the Service and/or any goods and services offer by the Company under the Site.</p>" +
            "<p><br />ii. Your Obligation</p>" +
            "<p><br />You shall ensure that the Service are used in a proper manner by competent and trained employees only or by persons under their supervision and authorisation.</p>" +
            "<p><br />You shall at all time be solely responsible in providing relevant equipment required to use the Service and at Your own obligation to ensure the said relevant equipment is free from any viruses and all other programs that may cause damages to the Site and/or service.</p>" +
            "<p><br />iii. Company Obligation</p>" +
            "<p><br />The Company shall use its reasonable effort to provide and maintain the Service in an efficient and professional manner and that it will observe standards generally observed in the industry for similar services. You agree and acknowledge that the Company does not warrant and nothing in this Term of Use shall constitute warranty of the Company that the Service is free from any errors, bugs and/or defects. You further acknowledge and agree that it is possible that on occasion the Service may be unavailable to permit maintenance or other development activity to take place, or in any event that may interupt the Service and the Company shall not be liable nor in any way be held liable for any damages whether direct or indirectly suffered by You and the Company shall not be deemed to be in breach for any delay or failure or for any consequence of delay or failure in the performance under this Terms of Use.</p>" +
            "<p><br />iv. Customer Service and On-Site Service</p>" +
            "<p><br />a. Our customer service representatives are always ready to assist you with any inquiries on STOREDESK and for any technical support, our qualified team will guide you with a step-by- step troubleshooting to resolve your technical issues.</p>" +
            "<p><br />b. We are happy to send our professional technical team to your premise for a comprehensive on-site support. Subject to our approval, we will absorb the service restoration cost in the event the fault is within STOREDESK's scope of responsibilities. Otherwise, a nominal charge of the following per visit will be charged. The charges are based on the radius distance from our office. The on-site support charges will take effect on 1st March 2022. </p>" +
            "<p><br /><table><tr><td>20KM</td><td>$50 Per Trip</td></tr>" +
            "<tr><td>50KM</td><td>$80 Per Trip</td></tr>" +
            "<tr><td>>80KM</td><td>$100 Per Trip</td></tr></table></p>" +
            "<p><br />Please be informed that the above stated charges are for reference only, the actual amount chargeable is subject to our final confirmation </p>" +
            "<p><br />c. The above mentioned charges is not inclusive of any cost on repair and/or replacement of equipment or any part thereof. In any event that your equipment set is faulty and requires replacement, you shall purchase from us a new equipment set at your own costs and expenses.</p>" +
            "<p><br />d. We, including our representative shall not in any way be held responsible for and liable for any loss or damage whatsoever suffered by you and/or any party related to you, arising from the use of STOREDESK or the technical on-site support provided by us.</p>" +
            "<p><br />e. We may carry out its obligations for technical support through any agents or sub-contractors appointed by us in our absolute discretion for that purpose.</p>" +
            "<p><br />f. Please call our customer service center at 00 0000 0000 should you need any further enquires and/or information.</p>" +
            "<p><br />iv.v. Termination and Suspension of Service</p>" +
            "<p><br />The Company shall have the rights to forthwith terminate the Service offered to You or suspend You from using the Service for a period as may be deemed fit by the Company in the event You: -</p>" +
            "<p><br />a. failed to pay Subscriptions fees upon the expiry of the Terms;</p>" +
            "<p><br />b. breaches any clause under this Terms of Use;</p>" +
            "<p><br />c. becomes insolvent, liquidated, bankrupt, wound up and/or entered into any arrangement of receivership or restructuring or any proposed thereof</p>" +
            "<p><br />d. use the Service for any purposes which violates any applicable law and/or regulations in any jurisdiction and/or involve in any illegal activity;</p>" +
            "<p><br />e. use the Service for any purpose other than purposes stated herein or consent by the Company;</p>" +
            "<p><br />f. make any false representation and warranty on the information and documents required from and/or provided by You or the information and documents required from and/or provided by You becomes false;</p>" +
            "<p><br />g. failed to rectify any breached of the terms of this Terms of Use within period notify by the Company; and/or</p>" +
            "<p><br />h. conducted or attempt to conduct any act, which in the Company sole discretion thinks that, it may have any adverse effect to the Company and/or the Site.</p>" +
            "<p><br />Upon suspension or termination of the Service, You shall immediately stop using or attempt to use the Service and You shall at all times fully indemnify the Company or keep the Company indemnified from and against any and all claims, proceedings, expenses, losses, damages and/or liabilities which the Company may incur or suffer arising from herein above stated. </p>" +
            "<p><br />v. Payment Gateway</p>" +
            "<p><br />The Company may engage a Third Party Service Provider to provide payment facilities for any payment of Subscription Fees and/or any other purchase offer by the Company. You hereby agree that the Company is not liable and responsible for any act or omission of the Third Party Service Provider and the Company shall not be liable for any losses and/or damage suffered by You arising from any act or omission of the Third Party Service Provider. You are advised to read and understand the terms and conditions and/or privacy policies applicable to the Third Party Services.</p>"

    // Same structure as the Malaysian if, with an identical wrapper and stylesheet held as a
    // separate literal, so a style change has to be made in both functions to keep the two outputs
    // alike. Both branches again list the title and all 27 sections in the same order.
    content = if (!isTextView) {
        "<html><head><style>Body{font-size: 16px;}h1 {text-align: center;}p{padding: 0px; margin: 0px;}</style></head><body>" +
                tncTitle +
                tncAgreemenetDt +
                tncDt2ndRow +
                tnc3rdRow +
                tnc4rdRow +
                tnc5rdRow +
                tnc6rdRow +
                tnc7rdRow +
                tnc8rdRow +
                tnc9rdRow +
                tnc10rdRow +
                tnc11rdRow +
                tnc12rdRow +
                tnc13rdRow +
                tnc14rdRow +
                tnc15rdRow +
                tnc16rdRow +
                tnc17rdRow +
                tnc18rdRow +
                tnc19rdRow +
                tnc20rdRow +
                tnc21rdRow +
                tnc22rdRow +
                tnc23rdRow +
                tnc24rdRow +
                tnc25rdRow +
                tnc26rdRow +
                tnc27rdRow +
                "</body></html>"
    } else {
        // The bare-markup branch ends with tnc27rdRow as the last operand and no trailing +, as in
        // the Malaysian function, so a new section needs a + added after it.
        tncTitle +
                tncAgreemenetDt +
                tncDt2ndRow +
                tnc3rdRow +
                tnc4rdRow +
                tnc5rdRow +
                tnc6rdRow +
                tnc7rdRow +
                tnc8rdRow +
                tnc9rdRow +
                tnc10rdRow +
                tnc11rdRow +
                tnc12rdRow +
                tnc13rdRow +
                tnc14rdRow +
                tnc15rdRow +
                tnc16rdRow +
                tnc17rdRow +
                tnc18rdRow +
                tnc19rdRow +
                tnc20rdRow +
                tnc21rdRow +
                tnc22rdRow +
                tnc23rdRow +
                tnc24rdRow +
                tnc25rdRow +
                tnc26rdRow +
                tnc27rdRow
    }

    // Returns the string the if assigned. Each call builds it again, and no output is reused
    // between calls.
    return content
}
